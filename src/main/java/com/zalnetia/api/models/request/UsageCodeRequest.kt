/*
 * Request body for a usage code, which Gson maps to JSON through @SerializedName. The JSON keys
 * are PascalCase, while the Kotlin properties are camelCase. PositionModel nests an optional
 * Position along with error details.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * userId and transRef must be given. code is nullable but has no default, so callers must pass it,
 * even as null. Every later field defaults to null.
 */
data class UsageCodeRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("TransRef")
    val transRef: String,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("StoreId")
    val storeId: Long? = null,
    @SerializedName("Position")
    val position: PositionModel? = null,
    @SerializedName("Parameters")
    val parameters: String? = null,
    @SerializedName("WashOptionId")
    val washOptionId: String? = null,
    @SerializedName("UpsellingOptionId")
    val upsellingOptionId: Int? = null,
    @SerializedName("MachineProgramId")
    val machineProgramId: Int? = null
) {
    /**
     * error has no default, so each caller states it explicitly, even when a position is present.
     */
    data class PositionModel(
        @SerializedName("Position")
        val position: Position? = null,
        @SerializedName("ErrorCode")
        val errorCode: String? = null,
        @SerializedName("Error")
        val error: String?
    )

    /**
     * Coordinates and the other readings are held as strings rather than numbers. Only longitude
     * and latitude are required.
     */
    data class Position(
        @SerializedName("Longitude")
        val longitude: String,
        @SerializedName("Latitude")
        val latitude: String,
        @SerializedName("Accuracy")
        val accuracy: String? = null,
        @SerializedName("Altitude")
        val altitude: String? = null,
        @SerializedName("AltitudeAccuracy")
        val altitudeAccuracy: String? = null,
        @SerializedName("Speed")
        val speed: String? = null,
        @SerializedName("Heading")
        val heading: String? = null
    )
}
