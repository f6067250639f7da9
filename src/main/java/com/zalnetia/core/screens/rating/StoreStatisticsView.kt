/*
 * Defines the store statistics screen contract: one call taking a store's rating statistics model,
 * delivered once, on top of the base view calls.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface StoreStatisticsView : BaseView {
    fun showStoreStatistics(storeStatistics: RatingsStoreStatisticsModel)

}
