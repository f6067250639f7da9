/*
 * Maps the JSON "Data" array into a list of PointsProgramModel entries named points.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.PointsProgramModel

data class GetPointsProgramResponse(
    @SerializedName("Data")
    val points: List<PointsProgramModel>
)
