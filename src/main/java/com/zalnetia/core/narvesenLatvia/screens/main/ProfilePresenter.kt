/*
 * Loads the user's profile, consents and groups through AuthRepository and pushes them to
 * ProfileView on the main thread, and forwards logout, group-membership and device-unregister
 * requests. refresh starts the profile and consent loads without waiting for either; groups are
 * requested only once the profile arrives. Every subscription is handed to disposeOnStop, and
 * every failure goes to getDefaultErrorHandler.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import com.zalnetia.core.db.model.Group
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ProfilePresenter(private val authRepository: AuthRepository) : BasePresenter<ProfileView>() {

    fun refresh() {
        fetchProfile()
        fetchConsents()
    }

    private fun fetchConsents() {
        disposeOnStop(
            authRepository.getUserConsents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ consents ->
                    viewState.initConsents(consents)
                }, getDefaultErrorHandler())
        )
    }

    /**
     * Groups are shown in ascending id order, so ids 3, 1, 2 are listed as 1, 2, 3.
     */
    private fun fetchGroups() {
        disposeOnStop(
            authRepository.getUserGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groups ->
                    viewState.showGroups(groups.sortedBy { it.id })
                }, getDefaultErrorHandler())
        )
    }

    private fun fetchProfile() {
        viewState.showProgress(true)
        disposeOnStop(
            authRepository.loadUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    viewState.showProgress(false)
                    viewState.showUser(user)
                    // Chained here so that groups are fetched only after a successful profile
                    // load.
                    fetchGroups()
                }, getDefaultErrorHandler())
        )
    }

    /**
     * onSuccess runs on the main thread and only when logout completes without error.
     */
    fun logout(onSuccess: () -> Unit) {
        disposeOnStop(
            authRepository
                .logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSuccess()
                }, getDefaultErrorHandler())
        )
    }

    /**
     * Nothing is shown to the view on success; only a failure reaches the error handler.
     */
    fun updateGroupMembership(group: Group, isMember: Boolean) {
        disposeOnStop(
            authRepository.updateUserGroup(group.id, isMember, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, getDefaultErrorHandler())
        )
    }

    fun openPointsStatus() {
        viewState.openPointsStatus()
    }

    // Registers the device with an empty token so the server stops targeting it
    fun unregisterDevice(versionApp: String, onDone: () -> Unit = {}) {
        // doFinally calls onDone after either success or error.
        disposeOnStop(
            authRepository.registerDevice("", versionApp)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onDone() }
                .subscribe({
                }, getDefaultErrorHandler())
        )
    }
}
