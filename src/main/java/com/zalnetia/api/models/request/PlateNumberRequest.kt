/*
 * Gson request body with a plate number and an optional title that is null by default.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

data class PlateNumberRequest(
    @SerializedName("PlateNumber")
    val plateNumber: String,
    @SerializedName("Title")
    val title: String? = null
)
