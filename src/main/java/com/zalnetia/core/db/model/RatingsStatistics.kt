package com.zalnetia.core.db.model

/**
 * Coordinates are Float while ratings are Double. Only address may be null.
 */
class RatingsStatistics(
    var id: Long = 0,
    val storeId: Long,
    val storeName: String,
    val av2MonthRating: Double,
    val tot2MonthRatings: Int,
    val avRating: Double,
    val totRatings: Int,
    val latitude: Float,
    val longitude: Float,
    val address: String?
)
