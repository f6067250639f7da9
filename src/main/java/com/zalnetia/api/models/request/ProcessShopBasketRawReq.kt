/*
 * Holds basket fields without Gson names; toProcessShopBasketReq copies every field, in the same
 * order, into the Gson-annotated ProcessShopBasketReq.
 */
package com.zalnetia.api.models.request

class ProcessShopBasketRawReq(

    var userId: String,
    val storeId: Long?,
    val paymentProviderId_: String,
    val totalBasketValue: Double,
    val shopOffers: List<ShopOfferReq>
)

fun ProcessShopBasketRawReq.toProcessShopBasketReq() =
    ProcessShopBasketReq(userId, storeId, paymentProviderId_, totalBasketValue, shopOffers)
