/*
 * Gson helpers that write a list as JSON text and parse it back as PlateNumber, called from
 * PlateNumberArrayConverter with its Gson instance.
 */
package com.zalnetia.core.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.PlateNumber
import java.lang.reflect.Type

class ArrayPlateNumberConverter {

	companion object {
		//Function to convert array to string
		inline fun <reified T> fromArray(values: ArrayList<T>?, gson: Gson): String {
			return gson.toJson(values)
		}

		//Function to convert string to array
		inline fun <reified T> toArray(value: String?, gson: Gson): ArrayList<T> {
			if (value == null) return ArrayList()
			else {
				// The token is fixed to PlateNumber, so the elements are PlateNumber whatever T
				// the caller passes.
				val listType: Type = object : TypeToken<List<PlateNumber>>() {
				}.type
				return gson.fromJson(value, listType)
			}
		}
	}
}
