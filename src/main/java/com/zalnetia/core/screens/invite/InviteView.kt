/*
 * Defines the invite screen's view contract on top of BaseView; methods declared here use Moxy's
 * one-execution strategy by default.
 */
package com.zalnetia.core.screens.invite

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface InviteView : BaseView {

    fun showSectionData(section: LiveData<List<Coupon>>)

    fun showSms(template: String)
}
