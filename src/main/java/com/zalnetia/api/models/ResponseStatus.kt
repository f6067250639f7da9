/*
 * Carries an error code and an optional message that Gson reads from JSON.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class ResponseStatus (
        @field:SerializedName("ErrorCode")
        val code: String,
        @field:SerializedName("Message")
        val message: String?
)
