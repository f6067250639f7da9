/*
 * Declares the one screen-specific command that the PIN-entry view adds to BaseView, a request to
 * open the consents screen.
 */
package com.zalnetia.core.screens.pin

import com.zalnetia.core.screens.BaseView

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface EnterPinFragmentView : BaseView {

    fun showConsentsScreen()
}
