/*
 * Request body for a shop offer, serialized by Gson.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Only offerPromoCodeId may be null.
 */
data class ShopOfferReq(
    @SerializedName("OfferInstanceId")
    val offerInstanceId: String,
    @SerializedName("Amount")
    val amount: Int,
    @SerializedName("OfferPromoCodeId")
    val offerPromoCodeId: String?
)
