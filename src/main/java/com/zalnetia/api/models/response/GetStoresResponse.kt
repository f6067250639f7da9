/*
 * Wraps the JSON "Stores" array, which Gson deserializes into StoreModel items.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.StoreModel

data class GetStoresResponse(
    @SerializedName("Stores")
    val stores: List<StoreModel>
)
