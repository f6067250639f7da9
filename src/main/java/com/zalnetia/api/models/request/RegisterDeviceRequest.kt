/*
 * Describes a device registration request body that Gson serializes, writing each property under
 * the JSON key its annotation names.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * All eight fields are required non-null strings, and msn goes out under the upper-case key "MSN".
 */
data class RegisterDeviceRequest(
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("UserId") val userId: String,
    @SerializedName("DeviceToken") val deviceToken: String,
    @SerializedName("MSN") val msn: String,
    @SerializedName("Language") val language: String,
    @SerializedName("DeviceType") val deviceType: String,
    @SerializedName("AppVersion") val appVersion: String,
    @SerializedName("Notes") val notes: String
)
