/*
 * Request body that submits one user's rating for a rating id, serialized by Gson under the
 * @SerializedName keys.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class SubmitRatingRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("RatingId")
    val ratingId: Long,
    @SerializedName("Rating")
    val rating: Int
)
