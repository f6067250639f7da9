/*
 * Gson helpers that write a list as JSON text and parse it back as PaymentMethod, called from
 * PaymentMethodArrayConverter with its Gson instance.
 */
package com.zalnetia.core.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.PaymentMethod
import java.lang.reflect.Type

class ArrayPaymentMethodConverter {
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
                    object : TypeToken<List<PaymentMethod>>() {}.type
                // When Gson yields null, as it does for an empty string or the text null, the
                // result is an empty list.
                return gson.fromJson(value, listType) ?: ArrayList()
            }
        }
    }
}
