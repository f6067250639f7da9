/*
 * Describes one rating category decoded by Gson: its id and name, counts of ratings since and
 * until a reward, the number pending, and an optional pending rating.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RatingCategoryStateModel(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("RatingsSinceReward")
    val ratingsSinceReward: Int,
    @SerializedName("RatingsUntilReward")
    val ratingsUntilReward: Int,
    @SerializedName("RatingsPending")
    val ratingsPending: Int,
    @SerializedName("PendingRating")
    val pendingRating: PendingRatingOpportunityModel?
) {

    /**
     * When the PendingRating key is absent from the JSON, this object is null on the outer model.
     * Otherwise it names the store and carries a timeToLive Date, read with the Gson instance's
     * date format.
     */
    data class PendingRatingOpportunityModel(
        @SerializedName("RatingId")
        val ratingId: Long,
        @SerializedName("TimeToLive")
        val timeToLive: Date,
        @SerializedName("Store")
        val store: RatingStoreModel
    ) {
        data class RatingStoreModel(
            @SerializedName("Id")
            val id: Long,
            @SerializedName("Name")
            val name: String
        )
    }
}
