/*
 * Consent details, stored in their own table keyed by consentId and also flattened into Consent
 * rows.
 */
package com.zalnetia.core.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_consents_data")
data class ConsentData(
	@ColumnInfo(name = "default_state")
	val defaultState: Boolean,
	val description: String? = "",
	val title: String? = "",
	@PrimaryKey
	val consentId: Long,
	@ColumnInfo(name = "minimum_age")
	val minimumAge: Int = 0,
	@ColumnInfo(name = "minimum_age_text")
	val minimumAgeText: String? = "",
	@ColumnInfo(name = "privacy_policy")
	val privacyPolicy: String? = "",
	@ColumnInfo(name = "data_controller")
	val revokeWarningText: String? = "",
	val version: String? = ""
)
