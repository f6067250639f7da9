/*
 * Map screen contract: BaseView plus showStores, which takes LiveData so the view observes the
 * list itself.
 */
package com.zalnetia.core.screens.map

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MapView : BaseView {

    fun showStores(stores: LiveData<List<Store>>)
}
