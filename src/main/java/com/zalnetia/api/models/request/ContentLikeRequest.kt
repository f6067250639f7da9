package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 *{
"UserId": "string",
"ContentId": 0,
"ScheduleId": 0,
"Like": true
}
 */
data class ContentLikeRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("ContentId")
    val contentId: Long,
    @SerializedName("ScheduleId")
    val scheduleId: Int,
    @SerializedName("Like")
    val like: Boolean?
)
