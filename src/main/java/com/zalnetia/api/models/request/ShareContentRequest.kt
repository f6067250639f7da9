/*
 * Gson body for sharing one scheduled content item with a friend.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * friendMsn is serialized under the key "FriendUserRef", not under a key matching its name.
 */
data class ShareContentRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("ScheduleId") val scheduleId: Int,
    @SerializedName("ContentId") val contentId: Long,
    @SerializedName("FriendUserRef") val friendMsn: String
)
