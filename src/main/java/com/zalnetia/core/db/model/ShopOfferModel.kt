/*
 * Defines the Room row for table "shopoffers" and a mapper that flattens one nested offer from a
 * category response into such a row. The mapper takes the row's name from the category, not from
 * the offer, and leaves id at 0 so Room assigns the key on insert.
 */
package com.zalnetia.core.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalnetia.api.models.ShopCategoryModel

/**
 * offerInstanceId and purchaseConfirmationMessage have no defaults, so every construction must
 * supply them; the mapper turns a null productDescription into an empty string.
 */
@Entity(tableName = "shopoffers")
class ShopOfferModel(
    @PrimaryKey(autoGenerate = true)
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

/**
 * The offer row carries its category's name and id, so the flat table keeps the grouping.
 */
fun toShopOfferModel(offer: ShopCategoryModel.ShopModel, categoryName: String, categoryId: Long) = ShopOfferModel(
    name = categoryName,
    categoryId = categoryId,
    shopOfferId = offer.id,
    retailPrice = offer.retailPrice,
    personalPrice = offer.personalPrice,
    paymentProviderId = offer.paymentProviderId,
    url = offer.url,
    description = offer.description,
    productDescription = offer.productDescription.orEmpty(),
    hasAvailablePromoCode = offer.hasAvailablePromoCodes,
    offerInstanceId = offer.offerInstanceId,
    purchaseConfirmationMessage = offer.purchaseConfirmationMessage,
    thumbUrl = offer.thumbUrl
)
