/*
 * Records GroupActivationView calls and forwards them to attached views, using the same sequence
 * in every override: beforeApply, then the hasNotView check, then the forward, then afterApply.
 * Apart from groupActivated, the methods and commands mirror the base view calls. None of the
 * commands stays queued after delivery, so a re-attached view is sent only the one-execution
 * commands issued while it was absent.
 */
package com.zalnetia.core.screens.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Moxy resolves the view state by the view's class name plus "$$State".
open class `GroupActivationView$$State` : MvpViewState<GroupActivationView>(), GroupActivationView {

    /**
     * If no view is attached, the early return leaves the command queued for replay. Without
     * beforeApply running first, a call made while detached would be lost.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.goToRegistration()
        }

        viewCommands.afterApply(command)
    }
    /**
     * Example: if activation succeeds while the screen is detached, GroupActivatedCommand waits in
     * the queue, runs once when a view attaches, and is then removed.
     */
    override fun groupActivated() {
        val command = GroupActivatedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.groupActivated()
        }

        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy this call is dropped, not queued, when no view is attached.
     */
    override fun showError(t: Throwable) {
        val command = ShowErrorCommand(t)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(t)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(errorMessage: String) {
        val command = ShowErrorAlertCommand(errorMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(errorMessage)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The callback is kept in the queued command until a view receives it.
     */
    override fun showErrorAlert(errorMessage: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(errorMessage, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(errorMessage, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A null progressKey is forwarded as-is, both live and on replay.
     */
    override fun showProgress(show: Boolean, progressKey: String?) {
        val command = ShowProgress1Command(show, progressKey)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(show, progressKey)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command re-invokes its matching view method when the queue replays it to a newly
     * attached view.
     */
    inner class GoToRegistrationCommand : ViewCommand<GroupActivationView>(
        "goToRegistration",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<GroupActivationView>(
        "showConsents",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showConsents()
        }
    }

    /**
     * With SkipStrategy this command is never stored, so apply is not reached through replay.
     */
    inner class ShowErrorCommand(val t: Throwable) : ViewCommand<GroupActivationView>(
        "showError",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showError(t)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<GroupActivationView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * This command shares the showErrorAlert tag with ShowErrorAlertCommand but is a separate
     * class that carries the click callback.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<GroupActivationView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<GroupActivationView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<GroupActivationView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowProgress1Command(
        val show: Boolean,
        val progressKey: String?
    ) : ViewCommand<GroupActivationView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showProgress(show, progressKey)
        }
    }

    /**
     * This is the only command this view adds. Because it is one-execution, a view that attaches
     * after it has run does not receive the activation again.
     */
    inner class GroupActivatedCommand : ViewCommand<GroupActivationView>(
        "groupActivated",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.groupActivated()
        }
    }
}
