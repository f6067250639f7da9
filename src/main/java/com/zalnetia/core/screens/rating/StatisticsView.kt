/*
 * Defines the contract for a rating statistics screen. It takes two live lists of statistics, one
 * shown directly and one for a map, plus the base view calls, and each call is delivered once.
 */
package com.zalnetia.core.screens.rating

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface StatisticsView : BaseView {

    fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>)

    fun showStatisticsForMap(ratingsStatistics: LiveData<List<RatingsStatistics>>)
}
