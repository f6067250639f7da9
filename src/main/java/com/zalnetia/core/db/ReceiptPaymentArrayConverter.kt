/*
 * Room type converter that stores a ReceiptPayment list as one JSON text column through Gson and
 * rebuilds it on read.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.ReceiptPayment

class ReceiptPaymentArrayConverter {
	private val gson = Gson()

	@TypeConverter
	fun fromArray(list: ArrayList<ReceiptPayment?>?): String {
		return gson.toJson(list)
	}

	@TypeConverter
	fun toArray(value: String): ArrayList<ReceiptPayment?> {
		// The TypeToken keeps the element type, so Gson builds ReceiptPayment objects rather than
		// plain maps.
		return gson.fromJson<ArrayList<ReceiptPayment?>>(value, object : TypeToken<ArrayList<ReceiptPayment?>>() {}.type)
	}
}
