/*
 * Defines the Room entity for the users table, holding one user's profile with non-null text
 * columns that default to empty strings, plus several nullable list fields and an embedded plate
 * number.
 */
package com.zalnetia.core.db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
class User(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var userId: String? = null,
    var authorized: Boolean = false,
    var phoneNumber: String = "",
    var birthday: Long = 0,
    var deviceId: String = "",
    var firstEmail: String = "",
    var name: String = "",
    var surname: String = "",
    var emails: String = "[]",
    var address: String = "",
    var city: String = "",
    var gender: String = "",
    var culture: String = "",
    var userMyPage: String = "",
    var selectedPreferredStores: ArrayList<Long>? = null,
    var paymentMethods: ArrayList<PaymentMethod>? = null,
    @Embedded
    var plateNumber: PlateNumber? = null,
    var externalIdentifiers: ArrayList<ExternalIdentifier>? = null
)
