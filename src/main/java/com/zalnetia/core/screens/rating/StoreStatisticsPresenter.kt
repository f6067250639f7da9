/*
 * Loads one store's rating statistics and passes them to the store statistics screen. It turns
 * progress on first and moves the result to the main thread before touching the view.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.core.repository.StatisticsRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class StoreStatisticsPresenter constructor(
    private var statisticsRepository: StatisticsRepository
) : BasePresenter<StoreStatisticsView>() {

    fun getStoreStatistics(storeId: Long) {
        viewState.showProgress(true)
        // Errors go to the shared default handler, and the subscription is handed to
        // disposeOnStop.
        statisticsRepository.loadStatisticsById(storeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ storeStatistics ->
                viewState.showStoreStatistics(storeStatistics)
            }, defaultErrorHandler)
            .apply(this::disposeOnStop)
    }
}
