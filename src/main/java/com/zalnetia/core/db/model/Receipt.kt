/*
 * Room entity keyed by receipt id; the API's receipt JSON text is parsed with Gson, converted, and
 * flattened into this table via @Embedded.
 */
package com.zalnetia.core.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.zalnetia.api.models.ReceiptModel

@Entity(tableName = "receipt")
class Receipt(@PrimaryKey var id: String, @Embedded var receipt: ReceiptData?) {

}

fun ReceiptModel.toReceipt() = Receipt(
    id = id,
    receipt = Gson()
        .fromJson(receipt, ReceiptModel.ReceiptDataModel::class.java)
        .toReceiptData()
)
