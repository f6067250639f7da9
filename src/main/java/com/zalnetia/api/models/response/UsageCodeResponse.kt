/*
 * Gson binds a usage-code reply: three non-null-typed strings plus nullable value, success and
 * reject fields.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * The success and reject groups can each be null on their own, and Timestamp is kept as an
 * unparsed string rather than a date.
 */
data class UsageCodeResponse(
        @SerializedName("LiquidLogRef") val liquidLogRef: String,
        @SerializedName("UniqueCode") val uniqueCode: String,
        @SerializedName("Timestamp") val timestamp: String,
        @SerializedName("Value") val value: String?,
        @SerializedName("SuccessCode") val successCode: String?,
        @SerializedName("SuccessMessage") val successMessage: String?,
        @SerializedName("SuccessModel") val successModel: String?,
        @SerializedName("RejectCode") val rejectCode: String?,
        @SerializedName("RejectMessage") val rejectMessage: String?
)
