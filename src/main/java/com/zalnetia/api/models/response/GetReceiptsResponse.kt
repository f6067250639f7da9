/*
 * Wraps the JSON "Receipts" array, which Gson deserializes into a list of ReceiptModel.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ReceiptModel

data class GetReceiptsResponse(
    @SerializedName("Receipts")
    val receipts: List<ReceiptModel>
)
