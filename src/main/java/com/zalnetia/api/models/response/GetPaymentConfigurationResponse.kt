/*
 * Carries the PaymentConfigurationModel entries listed under the JSON "PaymentConfigurations" key,
 * as a list of any length.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.PaymentConfigurationModel

data class GetPaymentConfigurationResponse(
    @SerializedName("PaymentConfigurations")
    val paymentConfigurations: List<PaymentConfigurationModel>
)
