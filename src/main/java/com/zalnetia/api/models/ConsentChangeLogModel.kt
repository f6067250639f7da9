/*
 * Serializable change-log entry read from JSON keys Id, Text and Version, where the text may be
 * null.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsentChangeLogModel(

        @SerializedName("Id")
        val id: Long,
        @SerializedName("Text")
        val text: String?,
        @SerializedName("Version")
        val version: String

) : Serializable
