/*
 * Fetches consent initialization data through RegistrationInteractor, then reads the current user
 * from the local database and shows both together. The two requests run in sequence: the second
 * starts inside doOnSuccess of the first, and each subscription is registered with disposeOnStop.
 * A failure in either step goes to defaultErrorHandler.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class MasterConsentsPresenter(
    private var registrationInteractor: RegistrationInteractor,
    private var database: LiquidDatabase
) : BasePresenter<MasterConsentsView>() {

    fun initConsents() {
        // No subscribeOn is set here, so the work runs where initializeConsents puts it; observeOn
        // moves doOnSuccess onto the main thread.
        disposeOnStop(registrationInteractor.initializeConsents()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { appResponse ->
                fetchProfile(appResponse)
            }
            .subscribe({_ ->
            }, defaultErrorHandler))
    }

    /**
     * The success handler in initConsents is empty, so this is the only path by which the response
     * reaches the view.
     */
    private fun fetchProfile(response: InitializeAppResponse) {
        disposeOnStop(database.authDao().currentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showConsents(it, response)
            }, defaultErrorHandler))
    }
}
