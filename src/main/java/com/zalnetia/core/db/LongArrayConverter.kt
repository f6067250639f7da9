/*
 * Room type converter that stores a Long list as JSON text and keeps a null list as a null column.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson

class LongArrayConverter {
    private val gson: Gson = Gson()
    @TypeConverter
    fun fromArray(list: ArrayList<Long>?):String? {
        // A null list is stored as a null column, not as the text null.
        return list?.let { ArrayLongConverter.fromArray(it, gson) }
    }

    @TypeConverter
    fun toArray(list: String?): ArrayList<Long>? {
        // Both null and an empty string read back as null; text such as [1,2] parses to a list of
        // 1 and 2.
        return if(list.isNullOrEmpty()){
            null
        }else{
            ArrayLongConverter.toArray(list, gson)
        }
    }
}
