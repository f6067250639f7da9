/*
 * Describes one points change entry decoded by Gson, with the change amount, bonus points,
 * optional timestamp and expiration date, and a type and description.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Point amounts are Double here, unlike the Int counts in PointsProgramModel, so fractional values
 * survive decoding.
 */
data class PointsIssuesModel(
    @SerializedName("Timestamp")
    val timestamp: Date?,
    @SerializedName("PointsChange")
    val pointsChange: Double,
    @SerializedName("BonusPoints")
    val bonusPoints: Double,
    @SerializedName("ExpirationDate")
    val expirationDate: Date?,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Description")
    val description: String
)
