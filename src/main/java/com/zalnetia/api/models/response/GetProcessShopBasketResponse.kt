/*
 * Holds the outcome of processing a shop basket: a transaction id and timestamp, then success and
 * reject code and message pairs.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * All four code and message fields are nullable, and the timestamp stays an unparsed string.
 */
data class GetProcessShopBasketResponse(
    @SerializedName("TransactionId")
    val transactionId: String,
    @SerializedName("Timestamp")
    val timestamp: String,
    @SerializedName("SuccessCode")
    val successCode: String?,
    @SerializedName("SuccessMessage")
    val successMessage: String?,
    @SerializedName("RejectCode")
    val rejectCode: String?,
    @SerializedName("RejectMessage")
    val rejectMessage: String?
)
