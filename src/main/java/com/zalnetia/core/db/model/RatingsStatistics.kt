/*
 * Room entity for per-store rating figures, with a mapper from the API model. The mapper leaves id
 * at its default 0, so Room generates a new key on each insert and importing the same store twice
 * adds a second row.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.RatingsStatisticsModel

@Entity(tableName = "ratings_statistics")
class RatingsStatistics(
    @PrimaryKey(autoGenerate = true)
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

fun RatingsStatisticsModel.toRatingsStatistics() = RatingsStatistics(
    storeId = storeId,
    storeName = storeName,
    av2MonthRating = av2MonthRating,
    tot2MonthRatings = tot2MonthRatings,
    avRating = avRating,
    totRatings = totRatings,
    latitude = latitude,
    longitude = longitude,
    address = address
)
