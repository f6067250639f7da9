/*
 * Maps a JSON reply about a like on content, keyed by content and schedule ids; like is nullable.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class ContentLikeResponse(
    @SerializedName("ContentId")
    val contentId: String,
    @SerializedName("ScheduleId")
    val scheduleId: Int,
    @SerializedName("Like")
    val like: Boolean?
)
