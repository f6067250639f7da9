/*
 * Activates a group for the current user. It shows progress, asks the auth repository to update
 * the group with an OTP, and tells the view when that succeeds.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Group
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class GroupActivationPresenter(
    private val authRepository: AuthRepository
) : BasePresenter<GroupActivationView>() {

    /**
     * Results are observed on the main thread, so onActivationResult and defaultErrorHandler run
     * there.
     */
    fun activateGroup(
        group: Group,
        otp: String
    ) {
        viewState.showProgress(true)

        authRepository.updateUserGroup(
            group.id,
            true,
            otp
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onActivationResult,
                defaultErrorHandler
            )
            .disposeOnStop()
    }

    /**
     * A false result sends nothing to the view.
     */
    private fun onActivationResult(isSuccess: Boolean) {
        if (isSuccess) {
            viewState.groupActivated()
        }
    }
}
