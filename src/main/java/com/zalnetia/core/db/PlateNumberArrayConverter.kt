/*
 * Room type converter that stores a PlateNumber list in one JSON text column, delegating to
 * ArrayPlateNumberConverter.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zalnetia.core.db.model.PlateNumber

class PlateNumberArrayConverter {
	private val gson: Gson = Gson()

	@TypeConverter
	fun fromArray(list: ArrayList<PlateNumber>?): String {
		return ArrayPlateNumberConverter.fromArray(list, gson)
	}

	@TypeConverter
	fun toArray(value: String): ArrayList<PlateNumber> {
		return ArrayPlateNumberConverter.toArray(value, gson)
	}
}
