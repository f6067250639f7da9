/*
 * Shows the master consent's terms, then asks the repository to send a PIN when the user accepts
 * and turns the reply status into a view action. onArgumentsArrived must run before
 * onAcceptClicked, because it fills the lateinit phone, userId and consent that the accept path
 * reads; calling in the other order throws UninitializedPropertyAccessException. The send runs on
 * the io scheduler and its result is handled on the main thread.
 */
package com.zalnetia.core.screens.terms

import androidx.core.text.HtmlCompat
import com.zalnetia.api.models.ConsentSituationModel
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class TermsPresenter(private val authRepository: AuthRepository) : BasePresenter<TermsFragmentView>() {
    private lateinit var phone: String
    private var birthday: Long = 0
    /**
     * Stays null when no store was given and is passed unchanged to whichever PIN screen opens.
     */
    private var store: Long? = null

    private lateinit var userId: String
    private lateinit var consent: ConsentSituationModel

    fun onArgumentsArrived(
        phone: String,
        birthday: Long,
        initializeAppResponse: InitializeAppResponse,
        store: Long?
    ) {
        this.phone = phone
        this.birthday = birthday
        this.userId = initializeAppResponse.userId
        this.store = store

        // first throws NoSuchElementException if no consent is named "Master"; if several are, the
        // earliest in the list wins.
        consent =
            initializeAppResponse.consents.first { it.name == "Master" }

        viewState.showContent(
            HtmlCompat.fromHtml(consent.currentVersion.title, HtmlCompat.FROM_HTML_MODE_LEGACY),
            HtmlCompat.fromHtml("${consent.currentVersion.description}\n${consent.currentVersion.privacyPolicy ?: ""}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
    }

    /**
     * onLoaded runs only on success and before routing; on error defaultErrorHandler handles it
     * and onLoaded is never called.
     */
    fun onAcceptClicked(onLoaded: () -> Unit = {}) {
        val disposable = authRepository.sendPinToUser(userId, phone, birthday)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onLoaded()
                // How a sent pin is handled depends on the app flavour
                when (APP_NAME) {
                    "circlek", "sunshineg", "sprinttank", "carwashUS", "applegreen", "narvesen" -> {
                        // In this group "PinOnItsWay" only shows a message and opens no PIN
                        // screen; any unknown status is shown as its raw text.
                        when (it.status) {
                            "SmsSent" ->
                                viewState.showEnterPinScreen(
                                    userId,
                                    birthday,
                                    consent.currentVersion.id,
                                    store
                                )
                            "PinOnItsWay" ->
                                viewState.showPinOnItsWayMessage()
                            else ->
                                viewState.showMessage(it.status)
                        }
                    }
                    "maxol", "jordbarpikene", "narvesenLatvia" -> {
                        when (it.status) {
                            "SmsSent" ->
                                viewState.showEnterPinScreen(
                                    userId,
                                    birthday,
                                    consent.currentVersion.id,
                                    store
                                )
                            "PinOnItsWay" ->
                                viewState.showEnterPinScreenWithPinOnItsWay(
                                    userId,
                                    birthday,
                                    consent.currentVersion.id,
                                    store
                                )
                            else ->
                                viewState.showMessage(it.status)
                        }
                    }
                    else -> {
                        // Any flavour not listed above treats both statuses alike and opens the
                        // plain PIN screen.
                        when (it.status) {
                            "SmsSent", "PinOnItsWay" -> {
                                viewState.showEnterPinScreen(
                                    userId,
                                    birthday,
                                    consent.currentVersion.id,
                                    store
                                )
                            }
                            else -> viewState.showMessage(it.status)
                        }
                    }
                }
            }, defaultErrorHandler)
        // The presenter keeps no reference to the subscription; disposeOnStop is its only owner.
        disposeOnStop(disposable)
    }

    companion object {
        // App flavour this build is made for
        private const val APP_NAME = "narvesenLatvia"
    }
}
