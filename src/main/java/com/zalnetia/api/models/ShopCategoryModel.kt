/*
 * Describes the JSON shape of a shop category for Gson: a category holds a list of offers, and
 * each offer may carry a nested store record. Gson matches the keys given in @SerializedName to
 * fields, so renaming a Kotlin property leaves parsing unchanged, while changing an annotation
 * string does not.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Top-level record; offerTokensExpiration is kept as a raw string rather than a Date, so no date
 * parsing is applied to it.
 */
data class ShopCategoryModel(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ShopOffers")
    val shopOffers: List<ShopModel>,
    @SerializedName("OfferTokensExpiration")
    val offerTokensExpiration: String
) {
    /**
     * One offer. Gson sets fields reflectively, bypassing the Kotlin constructor, so a key missing
     * from the JSON leaves even a non-null property such as url null at runtime. Both Date fields
     * follow the date format of the Gson instance.
     */
    data class ShopModel(
        @SerializedName("ShopOfferId")
        val id: Int,
        @SerializedName("PaymentProviderId")
        val paymentProviderId: String,
        @SerializedName("MaximumAmount")
        val maximumAmount: Int,
        @SerializedName("ThumbUrl")
        val thumbUrl: String,
        @SerializedName("Url")
        val url: String,
        @SerializedName("BackgroundColour")
        val backgroundColour: String,
        @SerializedName("Type")
        val type: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("ExpiryDate")
        val expiryDate: Date,
        @SerializedName("RetailPrice")
        val retailPrice: Double,
        @SerializedName("RetailPriceWithoutTax")
        val retailPriceWithoutTax: Double,
        @SerializedName("PersonalCalculatedPrice")
        val personalPrice: Double,
        @SerializedName("PersonalCalculatedPriceWithoutTax")
        val personalPriceWithoutTax: Double,
        @SerializedName("Currency")
        val currency: String,
        @SerializedName("OfferToken")
        val offerToken: String?,
        @SerializedName("OfferInstanceId")
        val offerInstanceId: String,
        @SerializedName("ProductDescription")
        val productDescription: String?,
        @SerializedName("PurchaseConfirmationDescription")
        val purchaseConfirmationDescription: String?,
        @SerializedName("PurchaseConfirmationMessage")
        val purchaseConfirmationMessage: String?,
        @SerializedName("AdditionalInfo1")
        val additionalInfo1: String?,
        @SerializedName("AdditionalInfo2")
        val additionalInfo2: String?,
        @SerializedName("AdditionalInfo3")
        val additionalInfo3: String?,
        @SerializedName("HasAvailablePromoCodes")
        val hasAvailablePromoCodes: String,
        @SerializedName("LocalData")
        val localData: LocalDataModel?
    )
    /**
     * Store data reached through an offer's nullable localData field.
     */
    data class LocalDataModel(
        @SerializedName("StoreId")
        val storeId: String,
        @SerializedName("RemainingOffers")
        val remainingOffers: Int,
        @SerializedName("PickupStartDateTime")
        val pickupStartDateTime: Date,
        @SerializedName("PickupEndDateTime")
        val pickupEndDateTime: Date
    )
}
