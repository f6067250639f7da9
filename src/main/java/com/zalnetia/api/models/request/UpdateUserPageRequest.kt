/*
 * Request body for updating a user's profile page, written by Gson under the @SerializedName keys.
 */
package com.zalnetia.api.models.request

import com.google.gson.annotations.SerializedName
import com.zalnetia.api.models.UserModel

/**
 * Emails and both consent lists are required, though they may be empty. store goes out as
 * SelectedPreferredStores, and externalIdentifier defaults to null when the caller omits it.
 */
data class UpdateUserPageRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Surname")
    val surname: String?,
    @SerializedName("Gender")
    val gender: String?,
    @SerializedName("DateOfBirth")
    val dateOfBirth: String?,
    @SerializedName("Emails")
    val emails: List<String>,
    @SerializedName("ApprovedConsents")
    val approvedConsents: List<Long>,
    @SerializedName("RevokedConsents")
    val revokedConsents: List<Long>,
    @SerializedName("SelectedPreferredStores")
    val store: String?,
    @SerializedName("ExternalIdentifiers")
    val externalIdentifier: List<UserModel.ExternalIdentifierModel>? = null
)
