/*
 * Maps the JSON "LogData" array into a list of PointsIssuesModel entries named points.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.PointsIssuesModel

data class GetPointsIssuesResponse(
    @SerializedName("LogData")
    val points: List<PointsIssuesModel>
)
