/*
 * Generic Gson helpers that turn a list into JSON text and back. Because both are inline with a
 * reified T, the TypeToken records the caller's real element type.
 */
package com.zalnetia.core.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ArrayConverter {

    companion object{
        //Function to convert array to string
        inline fun <reified T> fromArray(values: ArrayList<T>?, gson: Gson):String {
            return gson.toJson(values)
        }

        //Function to convert string to array
        inline fun <reified T> toArray(value: String?, gson: Gson): ArrayList<T> {
            // A null column value reads back as a new empty list rather than null.
            if (value == null) return ArrayList()
            else {
                // With T reified, List<T> resolves at each call site to the caller's element type.
                val listType: Type =
                    object : TypeToken<List<T>>() {}.type
                return gson.fromJson(value, listType)
            }
        }
    }
}
