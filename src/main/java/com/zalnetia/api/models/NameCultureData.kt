package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * Both parts are nullable, so callers need a fallback when either is absent.
 */
data class NameCultureData(
    @SerializedName("DefaultData")
    val defaultData: String?,
    // The first letter of this property is a Cyrillic "с"
    @SerializedName("CultureData")
    val сultureData: CultureData?
)
