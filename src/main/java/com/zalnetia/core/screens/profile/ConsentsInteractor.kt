/*
 * Buffers consent toggles in memory and writes the merged consent set back through the repository.
 * updateConsentStatus records an override per consent id. commitUpdate reads the stored consents
 * once, lays the overrides over their stored state, splits the ids into granted and revoked lists
 * for a single update call, and clears the buffer only when that update reports success.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.model.ConsentState
import com.zalnetia.core.repository.AuthRepository
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ConsentsInteractor(private val authRepository: AuthRepository) {

    /**
     * A repeated id keeps only its latest status. Entries survive a failed commit, so the next
     * commit sends them again.
     */
    val updatedConsents: MutableMap<Long, Boolean> = HashMap()

    fun updateConsentStatus(consentId: Long, status: Boolean) {
        updatedConsents[consentId] = status
    }

    fun commitUpdate(): Single<Boolean> {

        // Pending local changes take precedence over the stored consent state
        val consumer = Function<List<Consent>, Map<Long, Boolean>> {
            // For example, a stored GIVEN consent overridden with false maps to false. With no
            // override, a consent maps to true only when its state is GIVEN.
            consents -> consents.map { consent ->
            consent.data.consentId to (updatedConsents[consent.data.consentId]
                    ?: (ConsentState.fromValue(consent.state) == ConsentState.GIVEN))
        }.toMap()}

        return authRepository.getUserConsentsOnce()
            .map(consumer)
            .flatMap {
                consents -> authRepository.updateUserConsents(
                consents.filter { consent -> consent.value }.map { consent -> consent.key },
                consents.filter { consent -> !consent.value }.map { consent -> consent.key }
                )
            }
            .doOnSuccess {  success ->
                if (success) {
                    // On a false result or an error the map is left intact.
                    updatedConsents.clear()
                }
            }
            .subscribeOn(Schedulers.io())
    }

}
