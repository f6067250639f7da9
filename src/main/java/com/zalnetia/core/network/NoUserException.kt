/*
 * Another IOException subtype, without message or cause, told apart from others only by type.
 */
package com.zalnetia.core.network

import java.io.IOException

class NoUserException : IOException()
