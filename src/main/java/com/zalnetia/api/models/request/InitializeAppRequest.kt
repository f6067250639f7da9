package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

//{
//  "DeviceId": "123456",
//  "Culture": "he-IL"
//}
data class InitializeAppRequest(
    @SerializedName("DeviceId")
    val deviceId: String,
    @SerializedName("Culture")
    val culture: String
)
