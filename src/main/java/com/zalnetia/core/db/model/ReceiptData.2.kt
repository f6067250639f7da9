package com.zalnetia.core.db.model

import android.annotation.SuppressLint
import com.zalnetia.api.models.ReceiptModel
import com.zalnetia.core.BuildConfig
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

/**
 * Returns 0 when the date is null or cannot be parsed, since every exception is caught.
 */
@SuppressLint("SimpleDateFormat")
fun convertStringDateToLong(date: String?): Long {
    return try {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; other
        // flavors use the device time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // These flavors parse receipt times as UTC
        when (BuildConfig.FLAVOR) {
            "puma", "pumaPuertoRico", "pumaAngola", "jordbarpikene", "maxol" ->
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        }
        dateFormat.parse(date!!)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }
}

fun ReceiptModel.ReceiptDataModel.toReceiptData() = ReceiptData(
    receiptId = receiptId,
    subTotal = subTotal,
    transactionDateTime = convertStringDateToLong(transactionDateTime),
    rebateOnSubTotal = rebateOnSubTotal,
    tenderOnSubTotal = tenderOnSubTotal,
    taxAmount = taxAmount,
    totalToPay = totalToPay,
    currency = currency,
    metadata = metadata,
    store = store?.toReceiptStore(),
    saleLines = ArrayList(saleslines.map { it.toReceiptSaleLine() }),
    payments = ArrayList(payments?.map { it.toReceiptPayment() } ?: arrayListOf())
)
