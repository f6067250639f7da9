/*
 * Room type converter that stores an ExternalIdentifier list in one JSON text column. It delegates
 * both directions to ArrayExternalIdentifierConverter.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zalnetia.core.db.model.ExternalIdentifier

class ExternalIdentifierArrayConverter {
    private val gson: Gson = Gson()
    @TypeConverter
    fun fromArray(list: ArrayList<ExternalIdentifier>?):String {
        return ArrayExternalIdentifierConverter.fromArray(list, gson)
    }

    /**
     * An empty string in the column reads back as an empty list, because the helper falls back
     * when Gson returns null.
     */
    @TypeConverter
    fun toArray(value: String): ArrayList<ExternalIdentifier> {
        return ArrayExternalIdentifierConverter.toArray(value, gson)
    }
}
