/*
 * Drives the consent settings view. On first attach it loads consents and passes only
 * non-mandatory ones to the view. It relays toggles and open requests back to the view and buffers
 * status changes in the shared interactor. commitConsentsUpdate sends all buffered changes at once
 * while a progress indicator is shown.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ConsentsSettingsPresenter(private val authRepository: AuthRepository,
                                private val consentsInteractor: ConsentsInteractor) : BasePresenter<ConsentsSettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fetchConsents()
    }

    private fun fetchConsents() {
        // Mandatory consents are hidden here, but the commit still sends them, using their stored
        // state.
        disposeOnStop(authRepository.getUserConsents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { consents -> viewState.initConsents(consents.filter { consent -> !consent.mandatory }) },
                        defaultErrorHandler
                )
        )
    }

    /**
     * This only updates the view. Nothing is buffered until updateConsent is called.
     */
    fun onConsentStateChanged(consent: Consent, checked: Boolean) {
        viewState.onConsentStateChanged(consent, checked)
    }

    fun openConsent(consent: Consent) {
        viewState.openConsent(consent)
    }

    fun updateConsent(consent: Consent, status: Boolean) {
        consentsInteractor.updateConsentStatus(consent.data.consentId, status)
    }

    /**
     * The getter returns the interactor's own map rather than a snapshot. It therefore shows
     * pending changes until a successful commit empties it.
     */
    val updatedConsent: Map<Long, Boolean> get() = consentsInteractor.updatedConsents

    fun commitConsentsUpdate() {
        viewState.showProgress(true)
        disposeOnStop(
                consentsInteractor.commitUpdate()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { success ->
                                    viewState.showProgress(false)
                                    // A false result hides the progress without notifying the
                                    // view. The buffered changes stay pending.
                                    if (success) {
                                        viewState.onConsentsUpdated()
                                    }
                                },
                                defaultErrorHandler)
        )
    }

}
