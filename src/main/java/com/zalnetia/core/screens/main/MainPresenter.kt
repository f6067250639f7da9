/*
 * Presenter for the main screen that shows section names, reloads content, checks whether the user
 * is near a store, and registers the device or updates its culture. Each Rx subscription made
 * directly here (store check, user lookup, culture update) is handed to disposeOnStop from
 * BasePresenter, and errors go to defaultErrorHandler. Repository callbacks in loadData are posted
 * to the Android main thread with scheduleDirect before viewState is touched. Detaching the view
 * also calls onDestroyView.
 */
package com.zalnetia.core.screens.main

import android.location.Location
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class MainPresenter(
        val contentRepository: ContentRepository,
        val authRepository: AuthRepository
) : BasePresenter<MainView>() {

    /**
     * Shows section names from whatever the repository holds at first attach; loadData shows them
     * again from its first callback.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showSectionName(contentRepository.getSections())
    }

    override fun detachView(view: MainView?) {
        super.detachView(view)
        onDestroyView()
    }

    /**
     * The first callback reshows the section names and the second opens registration, and each is
     * posted to the main thread before it touches viewState.
     */
    fun loadData() {
        contentRepository.loadContent({
            AndroidSchedulers.mainThread().scheduleDirect { viewState.showSectionName(contentRepository.getSections()) }
        },{
            AndroidSchedulers.mainThread().scheduleDirect { viewState.goToRegistration() }
        }
        )
    }

    // Calls onSuccess when the nearest store is within 200 m of the current location
    fun checkInStore(currentLocation: Location, onSuccess: () -> Unit) {
        disposeOnStop(contentRepository.getSingleStores()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Picks the nearest store by straight-line distance; an empty store list makes
                    // minByOrNull return null, so the check is skipped.
                    val nearestStore = it.stores
                            .minByOrNull {
                                val storeLocation = Location("")
                                storeLocation.latitude = it.latitude.toDouble()
                                storeLocation.longitude = it.longitude.toDouble()
                                currentLocation.distanceTo(storeLocation)
                            } ?: return@subscribe
                    // minByOrNull returns the store, not its distance, so the distance is measured
                    // again here. For example, a store 150 m away calls onSuccess and one 250 m
                    // away does nothing.
                    val storeLocation = Location("")
                    storeLocation.latitude = nearestStore.latitude.toDouble()
                    storeLocation.longitude = nearestStore.longitude.toDouble()
                    if (currentLocation.distanceTo(storeLocation) <= 200) {
                        onSuccess.invoke()
                    }
                }, { defaultErrorHandler(it) })
        )
    }

    /**
     * The user lookup runs on the io scheduler and the result is delivered on the main thread. An
     * unauthorized user gets no user id shown and no device registration, a null userId is shown
     * as an empty string, and culture is passed through unchanged, including null.
     */
    fun registerDevice(deviceToken: String, versionApp: String, culture:String? = null) {
        disposeOnStop(authRepository.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({user ->
                    if (user.authorized) {
                        viewState.showUserId(user.userId ?: "")
                        // Device registration starts only after the user is confirmed authorized.
                        // Its success result is ignored, and only errors reach
                        // defaultErrorHandler.
                        authRepository.registerDevice(deviceToken, versionApp, culture)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({  }, { defaultErrorHandler(it) })
                    }
                }, { defaultErrorHandler(it) }))

    }
    /**
     * The repository result is ignored on success, and failures go to defaultErrorHandler on the
     * main thread.
     */
    fun updateUserCulture(culture:String){
        disposeOnStop(
              authRepository.updateUserCulture(culture)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe({ }, {defaultErrorHandler(it)})
        )
    }
}
