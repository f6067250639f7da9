/*
 * Passes each DealsView call to the attached views and keeps a command object for it, so calls
 * made while the screen has no view can be delivered once one attaches. Every override builds a
 * command, calls viewCommands.beforeApply, loops over the attached views calling the same method,
 * then calls viewCommands.afterApply. The inner classes hold the arguments, including a coupon
 * list as LiveData and single Coupon objects, and repeat the call in apply. showError uses
 * SkipStrategy and is lost without a view. Every other command uses OneExecutionStateStrategy, so
 * it is queued until delivered once.
 */
package com.zalnetia.core.screens.deals

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The presenter calls this object in place of the view; views and viewCommands are inherited from
 * MvpViewState.
 */
class `DealsView$$State` : MvpViewState<DealsView>(), DealsView {
    override fun goToRegistration() {
        val command: ViewCommand<DealsView> = GoToRegistrationCommand()
        // Queuing happens here, before the view check, so that the strategy records the command
        // even when no view exists.
        viewCommands.beforeApply(command)
        // The early return skips afterApply, which leaves a OneExecutionStateStrategy command in
        // the queue until a view attaches and receives it.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        // Removes the delivered one-time command, so a view that attaches later does not get it a
        // second time.
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command: ViewCommand<DealsView> = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command: ViewCommand<DealsView> = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        // No view means the error is dropped here, since SkipStrategy never queued it.
        if (hasNotView()) return
        for (view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command: ViewCommand<DealsView> = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command: ViewCommand<DealsView> = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command: ViewCommand<DealsView> = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // The command holds the LiveData object rather than a copy of its list, so a view that
        // receives it later observes whatever the list holds then.
        val command: ViewCommand<DealsView> = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSectionData(section)
        }
        viewCommands.afterApply(command)
    }

    override fun showInfo(coupon: Coupon) {
        // If no view is attached, the Coupon waits in the command; two showInfo calls before a
        // view attaches queue two commands that are replayed in order.
        val command: ViewCommand<DealsView> = ShowInfoCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showInfo(coupon)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The callback is retained by the queued command until it is applied, together with
        // anything it captures.
        val command: ViewCommand<DealsView> = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        // A null key is forwarded to each view unchanged.
        val command: ViewCommand<DealsView> = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Command classes pair a tag with a strategy class and replay the stored call in apply.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<DealsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<DealsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showConsents()
        }
    }

    /**
     * SkipStrategy means this command is never stored, so it is not replayed to later views.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<DealsView>(
        "showError",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<DealsView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<DealsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean
    ) : ViewCommand<DealsView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Shares the one-time strategy, so the LiveData reference is released from the queue once a
     * view has received it.
     */
    inner class ShowSectionDataCommand(
        val section: LiveData<List<Coupon>>
    ) : ViewCommand<DealsView>(
        "showSectionData",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showSectionData(section)
        }
    }

    inner class ShowInfoCommand(
        val coupon: Coupon
    ) : ViewCommand<DealsView>(
        "showInfo",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showInfo(coupon)
        }
    }

    /**
     * Uses the same showErrorAlert tag as ShowErrorAlertCommand; each queued instance is removed
     * individually after delivery.
     */
    inner class ShowErrorAlert1Command(
        val message: String, val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<DealsView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowProgress1Command(
        val visible: Boolean, val key: String?
    ) : ViewCommand<DealsView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsView) {
            mvpView.showProgress(visible, key)
        }
    }
}
