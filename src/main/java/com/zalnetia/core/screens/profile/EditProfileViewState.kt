/*
 * Buffers each EditProfileView call and forwards it to attached views, so a presenter can issue
 * commands whether or not a screen is attached. Each override wraps its arguments in a
 * ViewCommand, registers it with the Moxy command queue, calls every attached view, then lets the
 * command's strategy prune it. Each command class pairs a tag with a strategy class, and the
 * strategy decides whether that command is replayed to a view that attaches later.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Moxy resolves the view state by the view's class name plus "$$State".
open class `EditProfileView$$State` : MvpViewState<EditProfileView>(), EditProfileView {

    /**
     * The order matters. beforeApply queues the command first, so when hasNotView() returns early
     * the command stays queued and Moxy replays it once a view attaches. afterApply then lets the
     * one-execution strategy drop it after delivery.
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
     * SkipStrategy never queues this command, so an error raised while no view is attached is lost
     * rather than shown later.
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

    override fun showMinimumAge(minimumAge: Int) {
        val command = ShowMinimumAgeCommand(minimumAge)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMinimumAge(minimumAge)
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
     * Example: two showUser calls with no view attached leave only the second ShowUserCommand
     * queued, so a view that attaches later sees only the latest user.
     */
    override fun showUser(user: User) {
        val command = ShowUserCommand(user)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showUser(user)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The callback stays held inside the queued command until a view receives it, so it can
     * outlive the screen that was detached.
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
     * A null progressKey is passed through unchanged, both to live views and when the queued
     * command is replayed.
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
     * The command classes are inner, so each holds a reference to this state instance. apply
     * re-invokes the matching view method when the queue replays the command.
     */
    inner class GoToRegistrationCommand : ViewCommand<EditProfileView>(
        "goToRegistration",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<EditProfileView>(
        "showConsents",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showConsents()
        }
    }

    /**
     * With SkipStrategy this command is never stored, so the queue never replays it through apply.
     */
    inner class ShowErrorCommand(val t: Throwable) : ViewCommand<EditProfileView>(
        "showError",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showError(t)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<EditProfileView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * The 1 suffix separates this two-argument overload's command from ShowErrorAlertCommand,
     * while both report the showErrorAlert tag.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<EditProfileView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<EditProfileView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<EditProfileView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * This mirrors ShowProgressCommand with an added nullable key, and both report the
     * showProgress tag.
     */
    inner class ShowProgress1Command(
        val show: Boolean,
        val progressKey: String?
    ) : ViewCommand<EditProfileView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showProgress(show, progressKey)
        }
    }

    inner class ShowMinimumAgeCommand(val minimumAge: Int) : ViewCommand<EditProfileView>(
        "showMinimumAge",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showMinimumAge(minimumAge)
        }
    }

    /**
     * This is the only command here that stays queued after delivery, so every newly attached view
     * is re-sent the most recent user.
     */
    inner class ShowUserCommand(val user: User) : ViewCommand<EditProfileView>(
        "showUser",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditProfileView) {
            mvpView.showUser(user)
        }
    }
}
