/*
 * Turns an API ConsentSituationModel into a Consent whose version id, title and details come from
 * currentVersion.
 */
@file:JvmName("ConsentKt")

package com.zalnetia.core.db.model

import com.zalnetia.api.models.ConsentSituationModel

fun ConsentSituationModel.toConsent(): Consent {
	// id keeps its default of 0, so Room assigns the key on insert.
	return Consent(
		name = name,
		state = state,
		mandatory = mandatory,
		lastApprovedId = lastApproved?.id,
		currentVersionId = currentVersion.id,
		currentVersionTitle = currentVersion.title,
		data = currentVersion.toConsentData()
	)
}
