/*
 * Declares this screen's view calls; the OneExecutionStateStrategy on the interface makes each
 * call here run once on an attached view.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface PointsMainView : BaseView {

    fun showUserId(userId: String)

    fun showTierStatus(tierStatus: PointsTierStatusModel)

}
