/*
 * Registers a user with the entered PIN and, on success, asks the view to open the consents
 * screen.
 */
package com.zalnetia.core.screens.pin

import com.zalnetia.api.models.UserModel
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class EnterPinPresenter constructor (
        private val authRepository: AuthRepository
) : BasePresenter<EnterPinFragmentView>() {

    var approvedConsent: Long = 0L
    var birthday: Long = 0L
    var selectedStore: Long? = null

    /**
     * onArgumentsArrived must set this before sendUserPin runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    fun onArgumentsArrived(userId: String, birthday: Long, approvedConsent: Long, selectedStore: Long? = null) {
        this.userId = userId
        this.birthday = birthday
        this.approvedConsent = approvedConsent
        this.selectedStore = selectedStore
    }

    fun sendUserPin(pin: String, lang: String) {

        // Results arrive on the Android main thread, failures go to defaultErrorHandler, and the
        // subscription is handed to disposeOnStop.
        authRepository.registerUserWithPin(userId, pin, lang, approvedConsent, selectedStore)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUserModel, defaultErrorHandler)
            .disposeOnStop()
    }

    /**
     * The returned model is not read, so every successful registration leads to the same screen.
     */
    fun onUserModel(userModel: UserModel) {
        viewState.showConsentsScreen()
    }
}
