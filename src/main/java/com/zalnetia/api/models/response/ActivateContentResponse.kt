/*
 * Wraps the single ContentModel that the JSON response carries under its "Content" key.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.ContentModel

data class ActivateContentResponse(
    @SerializedName("Content")
    val coupon: ContentModel
)
