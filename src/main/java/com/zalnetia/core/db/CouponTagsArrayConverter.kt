/*
 * Room type converter that stores a CouponTags list in one JSON text column and delegates to
 * ArrayCouponTagsConverter.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zalnetia.core.db.model.CouponTags

class CouponTagsArrayConverter {
    private val gson: Gson = Gson()
    @TypeConverter
    fun fromArray(list: ArrayList<CouponTags>?):String {
        return ArrayCouponTagsConverter.fromArray(list, gson)
    }

    /**
     * Room calls this when it reads the column back into a list.
     */
    @TypeConverter
    fun toArray(value: String): ArrayList<CouponTags> {
        return ArrayCouponTagsConverter.toArray(value, gson)
    }
}
