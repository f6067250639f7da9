/*
 * Holds one payment configuration decoded by Gson from the Id, Title, Url and Method JSON keys.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * All four fields are declared as non-null strings.
 */
data class PaymentConfigurationModel(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Title")
    val title: String,
    @SerializedName("Url")
    val url: String,
    @SerializedName("Method")
    val method: String
)
