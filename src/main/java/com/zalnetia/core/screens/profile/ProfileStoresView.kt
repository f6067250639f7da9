/*
 * Declares the stores screen contract, passing user and all stores to the view as LiveData; by
 * default each call runs once and is then dropped.
 */
package com.zalnetia.core.screens.profile

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ProfileStoresView : BaseView {

    fun showUserStores(stores: LiveData<List<Store>>?)

    fun showAllStores(stores: LiveData<List<Store>>)

}
