/*
 * Maps an API ConsentModel to ConsentData, using the model's id as consentId and 0 when minimumAge
 * is null.
 */
@file:JvmName("ConsentDataKt")

package com.zalnetia.core.db.model

import com.zalnetia.api.models.ConsentModel

fun ConsentModel.toConsentData() = ConsentData(
	defaultState = defaultState,
	description = description,
	title = title,
	consentId = id,
	minimumAge = minimumAge ?: 0,
	minimumAgeText = minimumAgeText,
	privacyPolicy = privacyPolicy,
	revokeWarningText = revokeWarningText,
	version = version
)
