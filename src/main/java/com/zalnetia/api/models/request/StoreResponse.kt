/*
 * Store details bound from JSON by Gson, each property under its @SerializedName key.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves its field at 0, 0.0f or an empty string. Because this is a plain class
 * rather than a data class, instances compare by identity.
 */
class StoreResponse(
    @SerializedName("Id")
    var id: Long = 0,

    @SerializedName("ServerId")
    var serverId: Long = 0,

    @SerializedName("ExternalId")
    var externalId: Long = 0,

    @SerializedName("Name")
    var name: String = "",

    @SerializedName("ShortName")
    var shortName: String = "",

    @SerializedName("Address")
    var address: String = "",

    @SerializedName("Phone")
    var phone: String = "",

    @SerializedName("Latitude")
    var latitude: Float = 0.0f,

    @SerializedName("Longitude")
    var longitude: Float = 0.0f,

    @SerializedName("CurrentState")
    var currentState: String = "",

    @SerializedName("OpeningHours")
    var openingHours: String = "",

    @SerializedName("Note")
    var note: String = "",

    @SerializedName("Metadata")
    var metadata: String = "",

    @SerializedName("Logo")
    var logo: String = "",

    @SerializedName("Email")
    var email: String = "",

    @SerializedName("Zip")
    var zip: String = "",

    @SerializedName("City")
    var city: String = ""
)
