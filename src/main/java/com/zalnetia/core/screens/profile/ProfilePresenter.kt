/*
 * Loads the signed-in user's profile, group memberships and consents from AuthRepository and
 * pushes each result into the Moxy view state, and also sends device unregistration, group
 * membership changes and logout back to it. Every request follows the same pattern: results are
 * observed on the Android main thread, the subscription is handed to disposeOnStop, and errors go
 * to defaultErrorHandler.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Group
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ProfilePresenter(private val authRepository: AuthRepository)
  : BasePresenter<ProfileView>() {

  private fun fetchConsents() {
    disposeOnStop(
      authRepository.getUserConsents()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ viewState.initConsents(it) }, defaultErrorHandler)
    )
  }

  /**
   * Groups are sorted by ascending id before display, so the list order does not depend on the
   * order the repository returns.
   */
  private fun fetchGroups() {
    disposeOnStop(
      authRepository.getUserGroups()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { groups -> viewState.showGroups(groups.sortedBy { it.id }) },
          defaultErrorHandler
        ))
  }

  private fun fetchProfile() {
    disposeOnStop(
      authRepository.getUserProfile()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ viewState.showUser(it) }, defaultErrorHandler)
    )
  }

  // Registers the device with an empty identifier to unregister it
  fun unregisterDevice(versionApp: String) {
    disposeOnStop(
      authRepository.registerDevice("", versionApp)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, { defaultErrorHandler(it) })
    )
  }

  /**
   * The completion result is ignored and the view is not refreshed here; only failures reach the
   * error handler.
   */
  fun updateGroupMembership(group: Group, isMember: Boolean) {
    disposeOnStop(
      authRepository.updateUserGroup(group.id, isMember, "")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, { defaultErrorHandler(it) })
    )
  }

  /**
   * onSuccess runs on the main thread and only after logout succeeds; on failure only
   * defaultErrorHandler is called.
   */
  fun logout(onSuccess: () -> Unit) {
    disposeOnStop(
      authRepository.logout()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onSuccess() }, defaultErrorHandler)
    )
  }

  /**
   * The three loads start independently with no ordering between them, so the profile, groups and
   * consents may reach the view in any order.
   */
  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    fetchProfile()
    fetchGroups()
    fetchConsents()
  }
}
