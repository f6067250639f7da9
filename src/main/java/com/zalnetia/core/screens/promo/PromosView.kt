/*
 * Declares the coupon-display command; the interface-level strategy runs each command once,
 * holding it while no view is attached.
 */
package com.zalnetia.core.screens.promo

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PromosView : BaseView {

    fun showData(coupon: LiveData<Coupon>)

}
