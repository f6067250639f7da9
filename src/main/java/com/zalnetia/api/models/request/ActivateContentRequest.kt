package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

//{
// "UserId": "string",
// "ScheduleId": 0,
// "ContentId": 0
//}
data class ActivateContentRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("ScheduleId")
    val scheduleId: Int,
    @SerializedName("ContentId")
    val contentId: Long
)
