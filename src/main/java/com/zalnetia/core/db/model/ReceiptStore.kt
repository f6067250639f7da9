/*
 * Holds a receipt's store and point-of-sale details; only storeName can be changed after
 * construction.
 */
package com.zalnetia.core.db.model

data class ReceiptStore(
    val storeId: String?,
    val externalStoreId: String?,
    var storeName: String?,
    val gln: String?,
    val organizationNumber: String?,
    val posId: String?,
    val employeeId: Long,
    val employeeName: String?
)
