/*
 * Room type converter that stores a PaymentMethod list in one JSON text column, delegating to
 * ArrayPaymentMethodConverter.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zalnetia.core.db.model.PaymentMethod

class PaymentMethodArrayConverter {
    private val gson: Gson = Gson()
    @TypeConverter
    fun fromArray(list: ArrayList<PaymentMethod>?):String {
        return ArrayPaymentMethodConverter.fromArray(list, gson)
    }

    /**
     * An empty string reads back as an empty list through the helper's null fallback.
     */
    @TypeConverter
    fun toArray(value: String): ArrayList<PaymentMethod> {
        return ArrayPaymentMethodConverter.toArray(value, gson)
    }
}
