/*
 * Declares the invite screen's view contract on top of BaseView. The interface-level
 * OneExecutionStateStrategy makes each call of the two methods declared here queue until a view is
 * attached and then deliver once.
 */
package com.zalnetia.core.narvesenLatvia.screens.invite

import androidx.lifecycle.LiveData

import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface InviteView : BaseView {
    fun showSectionData(section: LiveData<List<Coupon>>)
    fun showSms(template: String)
}
