/*
 * Gson helpers that write a list as JSON text and parse it back as Long values; LongArrayConverter
 * supplies the Gson instance.
 */
package com.zalnetia.core.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ArrayLongConverter {

    companion object{
        //Function to convert array to string
        inline fun <reified T> fromArray(values: ArrayList<T>?, gson: Gson):String {
            return gson.toJson(values)
        }

        //Function to convert string to array
        inline fun <reified T> toArray(value: String?, gson: Gson): ArrayList<T> {
            if (value == null) return ArrayList()
            else {
                // Parsing against List<Long> makes text such as [3,7] come back as Long 3 and 7,
                // not Gson's default Double.
                val listType: Type =
                    object : TypeToken<List<Long>>() {}.type
                return gson.fromJson(value, listType)
            }
        }
    }
}
