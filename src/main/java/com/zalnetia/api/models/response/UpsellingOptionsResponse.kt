/*
 * Gson binds one upselling option from JSON: two ids, a name, prices with and without tax, and a
 * confirmation message.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * Only name has no default, and Gson skips Kotlin defaults, so a missing Name can still arrive as
 * null.
 */
data class UpsellingOptionsResponse(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("MachineProgramId")
    val machineProgramId: Int? = null,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Price")
    val price: Double? = null,
    @SerializedName("PriceWithoutTax")
    val priceWithoutTax: Double? = null,
    @SerializedName("UpsellingConfirmationMessage")
    val upsellingConfirmationMessage: String? = null
)
