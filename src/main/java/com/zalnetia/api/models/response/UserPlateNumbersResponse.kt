/*
 * Gson binds a list of Identifier entries together with an optional add-identifier message and a
 * nullable flag for whether another may be added.
 */
package com.zalnetia.api.models.response

import com.google.gson.annotations.SerializedName

data class UserPlateNumbersResponse(
        @SerializedName("AddSubscriptionIdentifierMessage")
        val identifierMessage: String?,
        @SerializedName("Identifiers")
        val identifiers: List<Identifier>,
        @SerializedName("CanAddIdentifier")
        val canAddIdentifier: Boolean?
)
