/*
 * Contact screen presenter that loads the user profile on first view attach and sends it to the
 * view on the main thread.
 */
package com.zalnetia.core.screens.main.contact

import com.zalnetia.core.db.model.User
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ContactUsPresenter(
    private val authRepository: AuthRepository,
    private val storeRepository: StoreRepository
) : BasePresenter<ContactUsView>() {

    /**
     * Runs once per presenter, via onFirstViewAttach; because setUserInfo is queued one-shot, a
     * result arriving while no view is attached is delivered on the next attach.
     */
    private fun getCurrentUser() =
        authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userInfo: User ->
                    viewState.setUserInfo(userInfo)
                }, defaultErrorHandler
            ).disposeOnStop()

    fun getStore(storeId: Long) {
        storeRepository.getStore(storeId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getCurrentUser()
    }
}
