/*
 * View contract whose commands Moxy queues and replays to a reattached view by default, with no-op
 * defaults for optional screens.
 */
package com.zalnetia.core.screens

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface BaseView : MvpView {
    fun showMessage(message: String)

    fun showProgress(visible: Boolean) { showProgress(visible, null) }

    fun showProgress(visible: Boolean, key: String? = null) {}

    /**
     * SkipStrategy keeps an error from being stored and shown again after reattach.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(throwable: Throwable)

    fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit = {}) {}

    fun showErrorAlert(message: String) {}

    fun goToRegistration() {}

    fun showConsents()
}
