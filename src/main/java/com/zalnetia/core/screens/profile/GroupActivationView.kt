/*
 * Moxy view contract that adds one one-shot groupActivated signal to the base view calls.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface GroupActivationView : BaseView {
    fun groupActivated()
}
