/*
 * Declares the scan screen's view contract, adding success and error dialogs to BaseView; each
 * call runs once and is not replayed again.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ScanView : BaseView {

    fun showSuccessDialog()

    fun showErrorDialog(message: String? = null)

}
