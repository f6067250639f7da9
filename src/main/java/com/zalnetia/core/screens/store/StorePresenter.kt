/*
 * Passes store data from StoreRepository to the view state: each method asks the repository for
 * LiveData and hands it to viewState unchanged.
 */
package com.zalnetia.core.screens.store

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

@InjectViewState
class StorePresenter(val storeRepository: StoreRepository) : BasePresenter<StoreView>() {
    fun showStore(id: Long) {
        viewState.showStore(storeRepository.getStoreById(id))
    }

    /**
     * Filtered by query; the overload below calls getStores with no argument.
     */
    fun showStores(query: String) {
        viewState.showStores(
            storeRepository.getStoresByQuery(query)
        )
    }

    fun showStores() {
        viewState.showStores(
            storeRepository.getStores()
        )
    }
}
