/*
 * Pairs an identifier string with a nullable title that callers must null-check.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class Identifier(
    @SerializedName("Identifier")
    val identifier: String,
    @SerializedName("Title")
    val title: String?
)
