/*
 * Describes one store as Gson reads it from JSON: its ids, names, contact and location data and
 * current state, plus optional extras such as opening hours and zip.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection rather than through this constructor, so Kotlin's non-null
 * types are not checked at parse time; only the properties typed with ? are declared as possibly
 * absent.
 */
data class StoreModel(
        @field:SerializedName("Id")
        val id: Long,
        @field:SerializedName("ExternalId")
        val externalId: Long,
        @field:SerializedName("Name")
        val name: String,
        @field:SerializedName("ShortName")
        val shortName: String,
        @field:SerializedName("Address")
        val address: String,
        @field:SerializedName("Telephone")
        val telephone: String,
        @field:SerializedName("Latitude")
        val latitude: Float,
        @field:SerializedName("Longitude")
        val longitude: Float,
        @field:SerializedName("CurrentState")
        val currentState: String,
        @field:SerializedName("TagIds")
        val tagIds: String?,
        @field:SerializedName("Logo")
        val logo: String?,
        @field:SerializedName("Metadata")
        val metadata: String?,
        /**
         * The stores opening hours as a string list
         */
        @field:SerializedName("OpeningHours")
        val openingHours: List<String>?,
        @field:SerializedName(value = "Note")
        val note: String?,
        @field:SerializedName(value = "Zip")
        val zip: String?,
        @field:SerializedName(value = "City")
        val city: String?
)
