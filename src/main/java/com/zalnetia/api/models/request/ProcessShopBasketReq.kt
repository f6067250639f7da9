package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Same fields as ProcessShopBasketRawReq but with PascalCase keys; Gson omits a null StoreId by
 * default.
 */
data class ProcessShopBasketReq(

    @SerializedName("UserId")
    val userId: String,
    @SerializedName("StoreId")
    val storeId: Long?,
    @SerializedName("PaymentProviderId")
    val paymentProviderId: String,
    @SerializedName("TotalBasketValue")
    val totalBasketValue: Double,
    @SerializedName("ShopOffers")
    val shopOffers: List<ShopOfferReq>
)

/**
 * The signed source of a basket: userId, storeId (empty when absent), paymentProviderId and
 * totalBasketValue, in that order.
 */
fun ProcessShopBasketReq.getSignatureSource(): String =
    userId + (storeId ?: "") + paymentProviderId + totalBasketValue
