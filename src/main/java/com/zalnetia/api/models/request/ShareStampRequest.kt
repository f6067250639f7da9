/*
 * Holds a stamp-sharing request that Gson writes under the @SerializedName keys.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null, and friendMsn goes out under the key FriendUserRef.
 */
data class ShareStampRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("ContentId")
    val contentId: Long,
    @SerializedName("ScheduleId")
    val scheduleId: Int,
    @SerializedName("FriendUserRef")
    val friendMsn: String,
    @SerializedName("StampsCount")
    val stampsCount: Int
)
