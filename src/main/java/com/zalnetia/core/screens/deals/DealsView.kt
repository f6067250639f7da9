/*
 * Declares the deals view contract: on top of BaseView it receives an observable coupon list and
 * details of one coupon, each delivered once by default.
 */
package com.zalnetia.core.screens.deals

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface DealsView : BaseView {

    fun showSectionData(section: LiveData<List<Coupon>>)

    fun showInfo(coupon: Coupon)

}
