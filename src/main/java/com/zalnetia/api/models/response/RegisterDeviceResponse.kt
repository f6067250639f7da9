package com.zalnetia.api.models.response

/**
 * The app reads no field of this answer; it only waits for it.
 */
class RegisterDeviceResponse
