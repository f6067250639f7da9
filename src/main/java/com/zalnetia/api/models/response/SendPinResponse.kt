/*
 * Wraps a single string read from the JSON key "Status".
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class SendPinResponse(
    @SerializedName("Status")
    val status: String
)
