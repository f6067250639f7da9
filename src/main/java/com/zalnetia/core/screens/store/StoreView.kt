/*
 * Declares the store screen's view contract on top of BaseView: one store or a list of stores,
 * each as LiveData, every call run once by default.
 */
package com.zalnetia.core.screens.store

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface StoreView : BaseView {
    fun showStore(store: LiveData<Store>)
    fun showStores(stores: LiveData<List<Store>>)
}
