/*
 * Gson request body with a period type and a period count, both sent as strings.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class PointsProgramRequest(
    @SerializedName("PeriodType")
    val periodType: String,
    @SerializedName("PeriodsNumber")
    val periodsNumber: String,
)
