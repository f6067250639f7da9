/*
 * Wraps a JSON "Categories" array as ShopCategoryModel items, the same key the rating categories
 * response uses.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ShopCategoryModel

data class GetShopCategoriesResponse(
    @SerializedName("Categories")
    val categories: List<ShopCategoryModel>
)
