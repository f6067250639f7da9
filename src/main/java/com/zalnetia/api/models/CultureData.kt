/*
 * Maps a JSON object whose only key read here is es-US to a nullable string.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class CultureData(
        @SerializedName("es-US")
        val esUS: String?
)
