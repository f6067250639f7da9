/*
 * Holds one store's rating statistics as Gson reads them from JSON, with a nested list of per-week
 * entries; each @field:SerializedName puts the JSON key on the backing field, so a key such as
 * StoreId fills storeId.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class RatingsStoreStatisticsModel(
        @field:SerializedName("StoreId")
        val storeId: Long,
        @field:SerializedName("StoreName")
        val storeName: String,
        @field:SerializedName("Av2MonthRating")
        val av2MonthRating: Double,
        @field:SerializedName("Tot2MonthRatings")
        val tot2MonthRatings: Int,
        @field:SerializedName("AvRating")
        val avRating: Double,
        @field:SerializedName("TotRatings")
        val totRatings: Int,
        @field:SerializedName("WeekRatings")
        val weekRatings: List<WeekRatingsModel>
) {
    /**
     * Each element of weekRatings is one of these, with its own average, count and weekNr.
     */
    data class WeekRatingsModel(
            @field:SerializedName("AvgRating")
            val avgRating: Double,
            @field:SerializedName("Count")
            val count: Int,
            @field:SerializedName("WeekNr")
            val weekNr: Int
    )
}
