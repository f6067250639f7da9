/*
 * Carries the result of verifying a promo code; each SerializedName string, not the Kotlin
 * property name, decides which PascalCase JSON key fills a field.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class GetPromoCodeVerifyResponse(
    @SerializedName("IsValidPromoCode")
    val isValidPromoCode: Boolean,
    @SerializedName("RejectCode")
    val rejectCode: String,
    @SerializedName("RejectMessage")
    val rejectMessage: String,
    @SerializedName("PromoCodeId")
    val promoCodeId: String,
    @SerializedName("RebatedPrice")
    val rebatedPrice: Double,
    @SerializedName("SuccessMessage")
    val successMessage: String
)
