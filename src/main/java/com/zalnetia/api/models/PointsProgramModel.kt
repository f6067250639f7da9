/*
 * Summarizes a points program period decoded by Gson, giving a balance with earned, used and
 * expired counts and a non-null Timestamp.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON keys Earned, Used and Expired map to earnedPoints, usedPoints and expiredPoints.
 */
data class PointsProgramModel(
    @SerializedName("PeriodType")
    val periodType: String,
    @SerializedName("PointsBalance")
    val pointsBalance: Int,
    @SerializedName("Timestamp")
    val timestamp: Date,
    @SerializedName("Earned")
    val earnedPoints: Int,
    @SerializedName("Used")
    val usedPoints: Int,
    @SerializedName("Expired")
    val expiredPoints: Int
)
