/*
 * Holds the body Gson serializes to register a user with a PIN, mapping each property to its
 * annotated JSON key.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * dateOfBirth may be null, and selectedPreferredStores defaults to an empty list when it is
 * omitted.
 */
data class RegisterUserWithPinRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Pin") val pin: String,
    @SerializedName("Msn") val msn: String,
    @SerializedName("DateOfBirth") val dateOfBirth: String?,
    @SerializedName("Culture") val culture: String,
    @SerializedName("ApprovedConsents") val approvedConsents: List<Long>,
    @SerializedName("SelectedPreferredStores") val selectedPreferredStores: List<Long>? = emptyList(),
)
