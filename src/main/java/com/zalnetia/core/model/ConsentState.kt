/*
 * Maps consent status strings to enum values; null or unrecognised strings fall back to
 * NO_CONSENT.
 */
package com.zalnetia.core.model

enum class ConsentState(val value: String) {
    NO_CONSENT("NoConsent"),
    GIVEN("ConsentGiven"),
    REVOKED("ConsentRevoked"),
    RENEWAL_REQUIRED("ConsentRenewalRequired");

    companion object {
        fun fromValue(type: String?) = values().find { it.value == type } ?: NO_CONSENT
    }
}
