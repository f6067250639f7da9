/*
 * Gson request body carrying the user id and msn for sending a PIN.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class SendPinRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Msn") val msn: String
)
