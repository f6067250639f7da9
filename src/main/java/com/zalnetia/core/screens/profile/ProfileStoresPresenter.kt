/*
 * Drives a screen for picking the user's preferred stores. On first attach it asks StoreRepository
 * to load stores and discards the result. loadUser fetches the profile and turns its preferred
 * store ids into stores. showStores reads all stores directly from the repository. saveStores
 * sends the chosen ids through AuthRepository and reports success through a callback.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ProfileStoresPresenter(
  val storeRepository: StoreRepository,
  val authRepository: AuthRepository
) : BasePresenter<ProfileStoresView>() {
  
  private fun loadStores() {
    disposeOnStop(
      storeRepository.loadStores()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, defaultErrorHandler)
    )
  }
  
  fun loadUser() {
    disposeOnStop(
      authRepository.getUserProfile()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ user ->
                     viewState.showProgress(false)
                     // If the profile has no preferred store list, showUserStores receives null,
                     // not an empty list.
                     viewState.showUserStores(user.selectedPreferredStores?.let {
                       storeRepository.getStoresByIds(it)
                     })
                   },
                   defaultErrorHandler)
    )
  }
  
  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // Only stores are requested here, and the user profile is fetched only when loadUser is
    // called.
    loadStores()
  }
  
  fun saveStores(storesIds: MutableList<Long>, onSuccess: () -> Unit) {
    // Progress is turned on before the request and turned off on the success path, just before
    // onSuccess runs.
    viewState.showProgress(true)
    disposeOnStop(
      authRepository.updateUserStores(storesIds)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
                     viewState.showProgress(false)
                     onSuccess()
                     },
                   defaultErrorHandler)
    )
  }

  fun showStores() {
    // The call is synchronous with no subscription, so the view gets whatever the repository holds
    // at that moment.
    viewState.showAllStores(storeRepository.getStores())
  }
}
