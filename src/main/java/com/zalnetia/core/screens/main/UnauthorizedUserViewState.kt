/*
 * Moxy view state for UnauthorizedUserView: each view method wraps its arguments in a command,
 * lets the command queue record it, then forwards the call to every attached view and lets the
 * queue drop it. Commands with OneExecutionStateStrategy stay queued while no view is attached and
 * run once when a view attaches. The SkipStrategy error command is never queued, so it reaches
 * only views attached at call time. The inner command classes carry the arguments so the queue can
 * replay a call later through apply.
 */
package com.zalnetia.core.screens.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself so presenters can call it like a view; every method follows
 * the same order of beforeApply, attached-view check, forward, afterApply.
 */
class `UnauthorizedUserView$$State` : MvpViewState<UnauthorizedUserView>(), UnauthorizedUserView {
    /**
     * Queued first so that, if no view is attached, the early return below skips afterApply and
     * the command stays pending for the next view to attach.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showConsents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy beforeApply keeps nothing, so an error raised while no view is attached
     * is dropped rather than shown later.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The only method declared by UnauthorizedUserView itself; the rest come through BaseView.
     */
    override fun showUser(userAuthorized: Boolean) {
        val command = ShowUserCommand(userAuthorized)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showUser(userAuthorized)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Overload of showErrorAlert with a click callback; its command keeps the lambda so a replay
     * on a later view still wires the button.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * key is nullable and passed through unchanged, so views receive null as given.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: UnauthorizedUserView in views) {
            controller.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Commands hold no state beyond their arguments; apply replays the call on one view when the
     * queue restores state.
     */
    inner class GoToRegistrationCommand : ViewCommand<UnauthorizedUserView>(
            "goToRegistration",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.goToRegistration()
        }

    }

    inner class ShowConsentsCommand : ViewCommand<UnauthorizedUserView>(
            "showConsents",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showConsents()
        }

    }

    /**
     * Uses SkipStrategy, unlike the other commands here, so it is never held for replay.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<UnauthorizedUserView>(
            "showError",
            SkipStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showError(throwable)
        }

    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<UnauthorizedUserView>(
            "showErrorAlert",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showErrorAlert(message)
        }

    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<UnauthorizedUserView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showMessage(message)
        }

    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<UnauthorizedUserView>(
            "showProgress",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showProgress(visible)
        }

    }

    inner class ShowUserCommand(val userAuthorized: Boolean) : ViewCommand<UnauthorizedUserView>(
            "showUser",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showUser(userAuthorized)
        }

    }

    /**
     * Shares the showErrorAlert tag with ShowErrorAlertCommand; the numeric suffix only tells the
     * overload's command class apart.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<UnauthorizedUserView>(
            "showErrorAlert",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }

    }

    /**
     * Same tag as ShowProgressCommand, so both overloads appear under showProgress in the queue.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<UnauthorizedUserView>(
            "showProgress",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: UnauthorizedUserView) {
            mvpView.showProgress(visible, key)
        }

    }
}
