/*
 * Holds the JustShopCategory list that the JSON response returns under its "Categories" key.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.JustShopCategory

data class GetJustShopCategoriesResp(
    @SerializedName("Categories")
    val categoriesFromInet: List<JustShopCategory>
)
