/*
 * Maps API user models onto the Room User entity and its nested values, with one reverse mapping
 * for plate numbers. toUser overwrites an existing User in place and returns that instance, so the
 * row id survives, since it is the only field left untouched.
 */
@file:JvmName("UserKt")

package com.zalnetia.core.db.model

import com.google.gson.Gson
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.UserModel.ExternalIdentifierModel
import com.zalnetia.api.models.UserModel.PaymentMethodModel
import com.zalnetia.api.models.UserModel.PlateNumberModel
import com.zalnetia.api.models.UserModel.UserGroupModel
import com.zalnetia.core.utils.CoreDates

fun UserModel.toUser(userDB: User) = userDB.apply {
    userId = this@toUser.userId
    name = this@toUser.name.orEmpty()
    gender = this@toUser.gender.orEmpty()

    val dateOfBirth = this@toUser.dateOfBirth
    // A null or empty date of birth stores 0 without calling the date parser.
    birthday = if (!dateOfBirth.isNullOrEmpty()) {
        CoreDates.formatBirthdayToDate(dateOfBirth)
    } else {
        0L
    }
    // firstEmail is the list's first entry or empty, while emails keeps the whole list serialized
    // by Gson as a JSON array string.
    firstEmail = this@toUser.emails.firstOrNull().orEmpty()
    emails = Gson().toJson(this@toUser.emails)
    // Every mapped user is marked authorized.
    authorized = true
    deviceId = this@toUser.deviceId
    surname = this@toUser.surname.orEmpty()
    address = this@toUser.address.orEmpty()
    city = this@toUser.city.orEmpty()
    culture = this@toUser.culture.orEmpty()
    userMyPage = this@toUser.userMyPage
    // An empty store list becomes null, so null and empty mean the same here; a non-empty list is
    // copied.
    selectedPreferredStores = this@toUser.selectedPreferredStores?.let {
        if (it.isEmpty()) {
            null
        } else {
            ArrayList(it)
        }
    }
    // Unlike the store list, missing payment methods yield an empty list, never null.
    paymentMethods = ArrayList(this@toUser.paymentMethods?.map { it.toPaymentMethod() }.orEmpty())
    plateNumber = this@toUser.plateNumber?.toPlateNumber()
    externalIdentifiers = ArrayList(this@toUser.externalIdentifiers.map{it.toExternalIdentifier()})
    phoneNumber = this@toUser.msn
}

fun PaymentMethodModel.toPaymentMethod() = PaymentMethod(
    id = id,
    title = title
)

fun ExternalIdentifierModel.toExternalIdentifier() = ExternalIdentifier(
    identifier = identifier,
    name = name,
    type = type
)

/**
 * Accepts a null receiver, giving null plateId and title and an empty plateNumber.
 */
fun PlateNumberModel?.toPlateNumber() = PlateNumber(
    plateId = this?.id,
    plateNumber = this?.plateNumber.orEmpty(),
    title = this?.title
)

fun PlateNumber.toPlateNumberModel() = PlateNumberModel(
    id = plateId,
    plateNumber = plateNumber,
    title = title
)

fun UserGroupModel.toGroup() = Group(
        id = groupId,
        description = groupDescription.orEmpty(),
        configurable = userConfigurable,
        isUserMember = isUserMember
)

fun UserModel.toConsentList() = ArrayList(consents.map { it.toConsent() })
