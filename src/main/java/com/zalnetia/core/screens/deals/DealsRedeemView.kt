/*
 * Declares the redeem screen's view contract: success and error dialogs on top of BaseView, with
 * one-time delivery by default.
 */
package com.zalnetia.core.screens.deals

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface DealsRedeemView : BaseView {

    fun showSuccessDialog()

    fun showErrorDialog(message: String?)
}
