/*
 * Adds coupon detail and section-list calls to BaseView, and sets OneExecutionStateStrategy as the
 * interface-level strategy for them.
 */
package com.zalnetia.core.screens.orders

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface OrdersView : BaseView {
    fun showInfo(order: Coupon)
    fun showSectionData(orders: LiveData<List<Coupon>>)
}
