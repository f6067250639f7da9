/*
 * Gson-mapped wrapper holding one numeric wash code under the "WashCode" key.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class WashCode(
    @SerializedName("WashCode")
    val washCode: Long
)
