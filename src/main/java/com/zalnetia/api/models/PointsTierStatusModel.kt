/*
 * Holds a tier standing decoded from JSON by Gson: the current and next tier by id and name, a
 * rolling period in days, and a list of conditions.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class PointsTierStatusModel(
    @SerializedName("CurrentTierName")
    val currentTierName: String,
    @SerializedName("CurrentTierId")
    val currentTierId: Int,
    @SerializedName("NextTierId")
    val nextTierId: Int,
    @SerializedName("NextTierName")
    val nextTierName: String,
    @SerializedName("RollingDaysPeriod")
    val rollingDaysPeriod: Int,
    @SerializedName("Conditions")
    val conditions: List<ConditionsModel>
) {

    /**
     * Each condition is keyed by a free-form conditionType string and pairs the value it needs
     * with the value reached so far.
     */
    data class ConditionsModel(
        @field:SerializedName("ConditionType")
        val conditionType: String,
        @field:SerializedName("RequiredValue")
        val requiredValue: Double,
        @field:SerializedName("CurrentValue")
        val currentValue: Double
    )
}
