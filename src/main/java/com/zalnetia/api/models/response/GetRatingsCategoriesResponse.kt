/*
 * Wraps the JSON "Categories" array, which Gson reads element by element into
 * RatingCategoryStateModel objects.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.RatingCategoryStateModel

data class GetRatingsCategoriesResponse(
    @SerializedName("Categories")
    val categories: List<RatingCategoryStateModel>
)
