/*
 * Generic Gson helpers that write a list as JSON text and read it back. A reified T fixes the
 * element type at each call site.
 */
package com.zalnetia.core.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ArrayPaymentConverter {
    companion object{
        //Function to convert array to string
        inline fun <reified T> fromArray(values: ArrayList<T>?, gson: Gson):String {
            return gson.toJson(values)
        }

        //Function to convert string to array
        inline fun <reified T> toArray(value: String?, gson: Gson): ArrayList<T> {
            // A null column value reads back as an empty list, not null.
            if (value == null) return ArrayList()
            else {
                val listType: Type =
                    object : TypeToken<List<T>>() {}.type
                return gson.fromJson(value, listType)
            }
        }
    }
}
