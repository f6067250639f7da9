/*
 * Converts API receipt data, store, sale line and payment models into the records stored with a
 * Receipt. The store is embedded, so its columns join the receipt row. convertStringDateToLong
 * turns the transaction time string into epoch milliseconds, and sale lines and payments are
 * copied into new ArrayLists.
 */
package com.zalnetia.core.db.model

import android.annotation.SuppressLint
import androidx.room.Embedded
import com.zalnetia.api.models.ReceiptModel
import com.zalnetia.core.BuildConfig
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

data class ReceiptData(
    val receiptId: String,
    val subTotal: Double,
    val transactionDateTime: Long,
    val rebateOnSubTotal: Double,
    val tenderOnSubTotal: Double,
    val taxAmount: Double,
    val totalToPay: Double,
    val currency: String?,
    val metadata: String?,
    @Embedded
    var store: ReceiptStore?,
    var salesLines: ArrayList<ReceiptSaleLine>,
    var payments: ArrayList<ReceiptPayment>
)

/**
 * Parses the pattern with no zone or fraction part; null or unparseable input is caught and
 * returns 0 instead of throwing, so callers get 0 for bad input.
 */
@SuppressLint("SimpleDateFormat")
fun convertStringDateToLong(date: String?): Long {
    return try {
        // Other flavors keep the formatter's default, the device's time zone, so the same string
        // can map to different milliseconds on different builds.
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

/**
 * A null payments list becomes an empty ArrayList, while saleslines is mapped without a null
 * check.
 */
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
    salesLines = ArrayList(saleslines.map { it.toReceiptSaleLine() }),
    payments = ArrayList(payments?.map { it.toReceiptPayment() } ?: arrayListOf())
)

fun ReceiptModel.StoreModel.toReceiptStore() = ReceiptStore(
    storeId = storeId,
    externalStoreId = externalStoreId,
    storeName = storeName,
    gln = gln,
    organizationNumber = organizationNumber,
    posId = posId,
    employeeId = employeeId,
    employeeName = employeeName
)

fun ReceiptModel.SaleslinesModel.toReceiptSaleLine() = ReceiptSaleLine(
    description = description,
    ean = ean,
    productCode = productCode,
    plu = plu,
    quantity = quantity,
    unit = unit,
    brand = brand,
    salesPrice = salesPrice,
    rebate = rebate,
    tender = tender,
    rebatedPrice = rebatedPrice,
    taxAmount = taxAmount,
    taxPercentage = taxPercentage,
    comment = comment,
    totalLinePrice = totalLinePrice
)

fun ReceiptModel.PaymentsModel.toReceiptPayment() = ReceiptPayment(
    cardIssuer = cardIssuer,
    censoredCardNumber = censoredCardNumber,
    type = type
)
