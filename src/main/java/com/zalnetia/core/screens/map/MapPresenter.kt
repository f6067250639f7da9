/*
 * Starts a store load when the first view attaches, and pushes the repository's store LiveData to
 * each attaching view or when asked.
 */
package com.zalnetia.core.screens.map

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class MapPresenter(val storeRepository: StoreRepository) : BasePresenter<MapView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Emitted values are ignored and only errors are handled; the subscription goes to
        // disposeOnStop.
        disposeOnStop(
            storeRepository
                .loadStores()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    getDefaultErrorHandler()
                )
        )
    }

    fun showStores() {
        viewState.showStores(storeRepository.getStores())
    }

    override fun attachView(view: MapView) {
        super.attachView(view)

        // Runs after super, so the view is already attached and receives the call at once.
        viewState.showStores(storeRepository.getStores())
    }
}
