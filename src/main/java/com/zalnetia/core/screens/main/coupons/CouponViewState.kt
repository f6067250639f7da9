/*
 * Relays each CouponView call from a presenter to every attached view through Moxy's command
 * queue, so a call made while no view is attached can reach one later. Every method follows the
 * same sequence: wrap the arguments in a command object, hand it to viewCommands.beforeApply so
 * the command's strategy can record it, return early if no view is attached, and otherwise call
 * the same method on each view before afterApply settles the queue. The inner command classes hold
 * the arguments and a strategy, and their apply method replays the call on a view that attaches
 * later.
 */
package com.zalnetia.core.screens.main.coupons

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `CouponView$$State` : MvpViewState<CouponView>(), CouponView {

    override fun goToRegistration() {
        val command =
            GoToRegistrationCommand()
        // beforeApply runs before the view check, so OneExecutionStateStrategy queues the command
        // even when the early return below fires; that queued entry is what a later view receives.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here and skips afterApply, so the command stays
        // queued until a view has seen it.
        if (hasNotView()) return

        // Each attached view gets the call directly here, not through the command's apply.
        for (view in views) {
            view.goToRegistration()
        }

        // Under OneExecutionStateStrategy afterApply removes the command, so a view that attaches
        // later does not get this call a second time.
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command =
            ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command =
            ShowErrorCommand(throwable)
        // This command uses SkipStrategy, so nothing is queued: with no view attached the error is
        // dropped rather than replayed.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command =
            ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command =
            ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command =
            ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the click lambda, so a replay on a later view still invokes the same
     * callback the presenter passed.
     */
    override fun showErrorAlert(
        message: String,
        onPositiveButtonClick: () -> Unit
    ) {
        val command =
            ShowErrorAlert1Command(
                message,
                onPositiveButtonClick
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(
        visible: Boolean,
        key: String?
    ) {
        // key may be null; it is stored in the command and passed through unchanged.
        val command =
            ShowProgress1Command(
                visible,
                key
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    inner class GoToRegistrationCommand :
        ViewCommand<CouponView>(
            "goToRegistration", OneExecutionStateStrategy::class.java
        ) {
        /**
         * apply is called when the queue replays this command to a view that attached after the
         * call.
         */
        override fun apply(mvpView: CouponView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<CouponView>(
            "showConsents", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: CouponView) {
            mvpView.showConsents()
        }
    }

    /**
     * It is the only command in this class with SkipStrategy, which makes showError the one call
     * that is never replayed.
     */
    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<CouponView>(
            "showError", SkipStrategy::class.java
        ) {
        override fun apply(mvpView: CouponView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<CouponView>(
            "showErrorAlert", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: CouponView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<CouponView>(
            "showMessage", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: CouponView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<CouponView>(
            "showProgress", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: CouponView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * It shares the "showErrorAlert" tag with ShowErrorAlertCommand; OneExecutionStateStrategy
     * adds and removes commands as individual objects, so the two overloads do not replace each
     * other.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) :
        ViewCommand<CouponView>(
            "showErrorAlert", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: CouponView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * The stored key lets a replay restore the same keyed progress state the presenter asked for.
     */
    inner class ShowProgress1Command(
        val visible: Boolean,
        val key: String?
    ) :
        ViewCommand<CouponView>(
            "showProgress", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: CouponView) {
            mvpView.showProgress(visible, key)
        }
    }
}
