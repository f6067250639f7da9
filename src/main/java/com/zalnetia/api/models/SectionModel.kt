/*
 * Groups a list of ContentModel entries under a section id and name that Gson fills from JSON.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class SectionModel(
        @field:SerializedName("Id")
        val id: Long,
        @field:SerializedName("Name")
        val name: String,
        @field:SerializedName("Content")
        val content: List<ContentModel>
)
