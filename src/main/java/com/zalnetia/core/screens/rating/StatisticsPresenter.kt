/*
 * Shows statistics from StatisticsRepository. onFirstViewAttach asks the repository to load once;
 * the getters then take its return values directly and hand them straight to the view.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StatisticsRepository
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

@InjectViewState
class StatisticsPresenter(
        private var statisticsRepository: StatisticsRepository,
        val authRepository: AuthRepository
) : BasePresenter<StatisticsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // This runs only on the first attach, so reattaching views do not start another load.
        statisticsRepository.loadStatistics()
    }

    fun getAllStatistics() {
        viewState.showStatistics(statisticsRepository.getAllStatistics())
    }

    fun getStatisticsByQuery(query: String) {
        viewState.showStatistics(statisticsRepository.searchStatistics(query))
    }

    fun getStatisticsForMap() {
        viewState.showStatisticsForMap(
                statisticsRepository.getAllStatistics()
        )
    }

}
