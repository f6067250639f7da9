/*
 * Describes a user profile in the JSON form Gson reads and writes. Each property is bound to a
 * capitalized JSON key through @SerializedName, and the nested classes give the shape of the
 * entries held in the lists and in the plate number field.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

data class UserModel(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Msn") val msn: String,
    @SerializedName("Name") val name: String?,
    @SerializedName("Surname") val surname: String?,
    @SerializedName("Address") val address: String?,
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("PostCode") val postCode: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("Emails") val emails: List<String>,
    @SerializedName("DateOfBirth") val dateOfBirth: String?,
    @SerializedName("Gender") val gender: String?,
    @SerializedName("PreferredStores") val preferredStores: List<Long>,
    @SerializedName("SelectedPreferredStores") val selectedPreferredStores: List<Long>,
    @SerializedName("UserGroups") val userGroups: List<UserGroupModel>,
    @SerializedName("PaymentMethods") val paymentMethods: List<PaymentMethodModel>?,
    @SerializedName("Culture") val culture: String?,
    @SerializedName("Consents") val consents: List<ConsentSituationModel>,
    @SerializedName("UserMyPage") val userMyPage: String,
    @SerializedName("PlateNumber") val plateNumber: PlateNumberModel?,
    @SerializedName("ExternalIdentifiers") val externalIdentifiers: List<ExternalIdentifierModel>,
) {
    /**
     * One entry of userGroups, where isUserMember is read as a JSON boolean but userConfigurable
     * is kept as a string.
     */
    data class UserGroupModel(
        @SerializedName("GroupId") val groupId: String,
        @SerializedName("GroupDescription") val groupDescription: String?,
        @SerializedName("IsUserMember") val isUserMember: Boolean,
        @SerializedName("UserConfigurable") val userConfigurable: String,
    )

    data class PaymentMethodModel(
        @SerializedName("Id") val id: Int,
        @SerializedName("Title") val title: String,
    )

    /**
     * The id is nullable, so a plate number may be held without one.
     */
    data class PlateNumberModel(
        @SerializedName("Id") val id: Long?,
        @SerializedName("PlateNumber") val plateNumber: String,
        @SerializedName("Title") val title: String?,
    )

    /**
     * Every field here is nullable.
     */
    data class ExternalIdentifierModel(
        @SerializedName("Identifier") val identifier: String?,
        @SerializedName("Type") val type: String?,
        @SerializedName("Name") val name: String?,
    )
}
