/*
 * Holds a shop category decoded by Gson from the CategoryId, CategoryName and NameCultureData JSON
 * keys.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Only the id is non-null; the name and culture data may be absent.
 */
data class JustShopCategory(
    @SerializedName("CategoryId")
    val id: Long,
    @SerializedName("CategoryName")
    val categoryName: String?,
    @SerializedName("NameCultureData")
    val nameCultureData: NameCultureData?
)
