package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Body Parameters for checking promotional code
 */
//{
// "UserId": "string",
// "ShopOfferId": 312
//}
class PromoCodeVerifyReq(

    @SerializedName("UserId")
    val userId: String,
    @SerializedName("ShopOfferId")
    val shopOfferId: Int
)
