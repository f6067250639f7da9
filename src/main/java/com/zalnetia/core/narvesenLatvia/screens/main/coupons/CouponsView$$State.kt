/*
 * Records each CouponsView call as a command object and passes it to every attached view, so calls
 * made while no view is attached are not lost. Each override builds its command and hands it to
 * the command queue through beforeApply. It returns early when no view is attached. Otherwise it
 * calls the same method on every view and then reports completion through afterApply. The inner
 * command classes carry the call's arguments and a strategy class, which decides whether the queue
 * keeps the command to replay when a view attaches later.
 */
package com.zalnetia.core.narvesenLatvia.screens.main.coupons

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Presenters call these methods without knowing whether a screen exists; the inherited views set
 * and viewCommands queue are the only state shared across calls.
 */
class `CouponsView$$State` : MvpViewState<CouponsView>(), CouponsView {
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        // This must run before the attached check. Under OneExecutionStateStrategy the command is
        // then already queued when no view is present, and it is applied once a view attaches.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the queued command stays pending instead of being
        // treated as delivered.
        if (hasNotView()) return
        // Every attached view receives the call, not only the most recent one.
        for (view in views) view.showProgress(show)
        // Under OneExecutionStateStrategy this removes the delivered command, so a view attaching
        // later does not get the same alert or navigation again.
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message)
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message, onPositiveButtonClick)
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean, key: String?) {
        // The overload with a nullable key gets its own command class, but it shares the
        // showProgress tag with the single-argument form.
        val command = ShowProgress1Command(show, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(show, key)
        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        // ShowErrorCommand uses SkipStrategy, so nothing is stored: an error raised while no view
        // is attached is dropped rather than shown later.
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(error)
        viewCommands.afterApply(command)
    }

    override fun showCouldNotShareAlert(template: String) {
        val command = ShowCouldNotShareAlertCommand(template)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCouldNotShareAlert(template)
        viewCommands.afterApply(command)
    }

    override fun showShareAlert(template: String) {
        val command = ShowShareAlertCommand(template)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showShareAlert(template)
        viewCommands.afterApply(command)
    }

    override fun showAlreadySharedAlert(coupon: Coupon) {
        val command = ShowAlreadySharedAlertCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAlreadySharedAlert(coupon)
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConsents()
        viewCommands.afterApply(command)
    }

    override fun showSharePanel(coupon: Coupon) {
        val command = ShowSharePanelCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showSharePanel(coupon)
        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.goToRegistration()
        viewCommands.afterApply(command)
    }

    override fun showCoupon(coupon: LiveData<Coupon>) {
        // The command keeps the LiveData itself, not a Coupon snapshot, so a view receiving it on
        // replay observes the value the LiveData holds at that time.
        val command = ShowCouponCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCoupon(coupon)
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<CouponsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showProgress(show) }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<CouponsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showErrorAlert(message) }
    }

    /**
     * This shares the showErrorAlert tag with the one-argument form and keeps the callback with
     * the message, so a replayed alert hands the view the same callback.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<CouponsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showErrorAlert(message, onPositiveButtonClick) }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<CouponsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showMessage(message) }
    }

    inner class ShowProgress1Command(val show: Boolean, val key: String?) : ViewCommand<CouponsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showProgress(show, key) }
    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<CouponsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showError(error) }
    }

    inner class ShowCouldNotShareAlertCommand(val template: String) : ViewCommand<CouponsView>("showCouldNotShareAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showCouldNotShareAlert(template) }
    }

    inner class ShowShareAlertCommand(val template: String) : ViewCommand<CouponsView>("showShareAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showShareAlert(template) }
    }

    inner class ShowAlreadySharedAlertCommand(val coupon: Coupon) : ViewCommand<CouponsView>("showAlreadySharedAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showAlreadySharedAlert(coupon) }
    }

    /**
     * It carries no arguments, yet each call creates a new instance, so two calls made without a
     * view queue two separate commands.
     */
    inner class ShowConsentsCommand : ViewCommand<CouponsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showConsents() }
    }

    inner class ShowSharePanelCommand(val coupon: Coupon) : ViewCommand<CouponsView>("showSharePanel", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showSharePanel(coupon) }
    }

    inner class GoToRegistrationCommand : ViewCommand<CouponsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.goToRegistration() }
    }

    inner class ShowCouponCommand(val coupon: LiveData<Coupon>) : ViewCommand<CouponsView>("showCoupon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) { mvpView.showCoupon(coupon) }
    }

}
