/*
 * Lets Room keep a list of ReceiptSaleLine in a single column by writing it to Gson JSON and
 * parsing it back.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.ReceiptSaleLine

class ReceiptSaleLineArrayConverter {
	private val gson = Gson()

	@TypeConverter
	fun fromArray(list: ArrayList<ReceiptSaleLine?>?): String {
		return gson.toJson(list)
	}

	@TypeConverter
	fun toArray(value: String): ArrayList<ReceiptSaleLine?> {
		// An anonymous TypeToken subclass carries the generic ArrayList type that erasure would
		// otherwise lose.
		return gson.fromJson<ArrayList<ReceiptSaleLine?>>(value, object : TypeToken<ArrayList<ReceiptSaleLine?>>() {}.type)
	}
}
