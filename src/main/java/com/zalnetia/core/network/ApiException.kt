/*
 * Carries the HTTP status code and the parsed server status of a failed call.
 */
package com.zalnetia.core.network

import com.zalnetia.api.models.ResponseStatus

class ApiException(val httpCode: Int, val status: ResponseStatus) : Exception()
