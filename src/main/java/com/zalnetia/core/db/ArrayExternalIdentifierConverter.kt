/*
 * Gson helpers that write a list as JSON text and parse it back as ExternalIdentifier, called from
 * ExternalIdentifierArrayConverter with its Gson instance.
 */
package com.zalnetia.core.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.ExternalIdentifier
import java.lang.reflect.Type

class ArrayExternalIdentifierConverter {
    companion object{
        //Function to convert array to string
        inline fun <reified T> fromArray(values: ArrayList<T>?, gson: Gson):String {
            return gson.toJson(values)
        }

        //Function to convert string to array
        inline fun <reified T> toArray(value: String?, gson: Gson): ArrayList<T> {
            if (value == null) return ArrayList()
            else {
                val listType: Type =
                    object : TypeToken<List<ExternalIdentifier>>() {}.type
                // Gson returns null for an empty string or for the text null, which toJson writes
                // for a null list, so both read back as an empty list.
                return gson.fromJson(value, listType) ?: ArrayList()
            }
        }
    }
}
