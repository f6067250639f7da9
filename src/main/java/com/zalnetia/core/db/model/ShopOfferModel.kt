package com.zalnetia.core.db.model

/**
 * offerInstanceId and purchaseConfirmationMessage lack defaults, so every caller must pass them;
 * purchaseConfirmationMessage may be null.
 */
class ShopOfferModel(
    var id: Long = 0,
    var name: String = "",
    var categoryId: Long = 0,
    var shopOfferId: Int = 0,
    var retailPrice: Double = 0.0,
    var personalPrice: Double = 0.0,
    var paymentProviderId: String = "",
    var url: String = "",
    var description: String = "",
    var productDescription: String = "",
    var hasAvailablePromoCode: String = "",
    val offerInstanceId: String,
    val purchaseConfirmationMessage: String?,
    val thumbUrl: String = ""
)
