/*
 * Gson body for sharing an amount of points with a friend.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * friendMsn is serialized under the key "FriendUserRef".
 */
data class SharePointsRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("PointsAmount") val pointsAmount: Int,
    @SerializedName("FriendUserRef") val friendMsn: String
)
