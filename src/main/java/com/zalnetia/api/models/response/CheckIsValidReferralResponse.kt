/*
 * Holds the SMS template string from the JSON "SmsTemplate" key, plus an optional messageCode.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class CheckIsValidReferralResponse(
    @SerializedName("SmsTemplate") val smsTemplate: String,
    val messageCode: String? = ""
)
