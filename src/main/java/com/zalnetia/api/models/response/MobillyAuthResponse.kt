/*
 * Holds a hash and an application key; the JSON key "Hash" fills the property named hash2.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MobillyAuthResponse(
    @SerializedName("Hash")
    val hash2: String,
    @SerializedName("ApplicationKey")
    val applicationKey: String
) : Serializable
