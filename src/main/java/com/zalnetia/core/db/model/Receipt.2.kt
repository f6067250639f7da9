package com.zalnetia.core.db.model

import com.google.gson.Gson
import com.zalnetia.api.models.ReceiptModel

/**
 * The receipt body arrives as a JSON string and is decoded with Gson before mapping.
 */
fun ReceiptModel.toReceipt() = Receipt(
    id = id,
    receiptData = Gson()
        .fromJson(receipt, ReceiptModel.ReceiptDataModel::class.java)
        .toReceiptData()
)
