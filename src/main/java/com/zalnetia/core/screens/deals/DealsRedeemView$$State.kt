/*
 * Passes each DealsRedeemView call on to the attached views and records it as a command object, so
 * a call made while no view is attached can be delivered later. Each override builds a command,
 * registers it through viewCommands.beforeApply, calls the same method on every attached view,
 * then calls viewCommands.afterApply. The inner command classes hold the call's arguments and
 * repeat the call in apply when the queue is replayed to a view. Which commands are kept depends
 * on the strategy class each command passes to ViewCommand: SkipStrategy for showError and
 * OneExecutionStateStrategy for every other command.
 */
package com.zalnetia.core.screens.deals

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself, so a presenter can call it as if it were the view; views,
 * viewCommands and hasNotView come from MvpViewState.
 */
class `DealsRedeemView$$State` : MvpViewState<DealsRedeemView>(), DealsRedeemView {
    override fun goToRegistration() {
        val command: ViewCommand<DealsRedeemView> = GoToRegistrationCommand()
        // beforeApply runs before the view check so the strategy can queue the command even when
        // nobody is there to receive it.
        viewCommands.beforeApply(command)
        // With no view attached this returns before afterApply, so a OneExecutionStateStrategy
        // command stays queued and runs once when a view attaches, for example a goToRegistration
        // call made while the screen is detached.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        // afterApply lets OneExecutionStateStrategy remove the command that was just delivered, so
        // it is not replayed again to the next view that attaches.
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command: ViewCommand<DealsRedeemView> = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command: ViewCommand<DealsRedeemView> = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        // SkipStrategy keeps nothing in the queue, so when no view is attached this return drops
        // the error for good.
        if (hasNotView()) return
        for (view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command: ViewCommand<DealsRedeemView> = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(message: String?) {
        val command: ViewCommand<DealsRedeemView> = ShowErrorDialogCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorDialog(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command: ViewCommand<DealsRedeemView> = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command: ViewCommand<DealsRedeemView> = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showSuccessDialog() {
        val command: ViewCommand<DealsRedeemView> = ShowSuccessDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSuccessDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command: ViewCommand<DealsRedeemView> =
            ShowErrorAlert1Command(message, onPositiveButtonClick)
        // The lambda stays referenced by the command until it is applied, so whatever it captures
        // stays reachable while the command waits in the queue.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * key may be null and is passed through unchanged to each view.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command: ViewCommand<DealsRedeemView> = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command class stores the call's arguments and replays the matching view method in
     * apply; the first ViewCommand argument is the tag and the second the strategy class.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<DealsRedeemView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<DealsRedeemView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showConsents()
        }
    }

    /**
     * Because of SkipStrategy this command is never replayed to a view that attaches later.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<DealsRedeemView>(
        "showError",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<DealsRedeemView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorDialogCommand(
        val message: String?
    ) : ViewCommand<DealsRedeemView>(
        "showErrorDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showErrorDialog(message)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<DealsRedeemView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean
    ) : ViewCommand<DealsRedeemView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showProgress(visible)
        }
    }

    inner class ShowSuccessDialogCommand :
        ViewCommand<DealsRedeemView>("showSuccessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showSuccessDialog()
        }
    }

    /**
     * Shares the showErrorAlert tag with ShowErrorAlertCommand, but OneExecutionStateStrategy
     * removes each delivered instance individually, so commands of both kinds can wait in the
     * queue together.
     */
    inner class ShowErrorAlert1Command(
        val message: String, val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<DealsRedeemView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * If several progress calls arrive while no view is attached, each one is queued and all are
     * replayed in call order, so the view gets the last visible value last.
     */
    inner class ShowProgress1Command(
        val visible: Boolean, val key: String?
    ) : ViewCommand<DealsRedeemView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: DealsRedeemView) {
            mvpView.showProgress(visible, key)
        }
    }
}
