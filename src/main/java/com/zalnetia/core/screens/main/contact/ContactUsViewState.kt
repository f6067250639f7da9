/*
 * Moxy view state for ContactUsView: each call becomes a command recorded in the queue, is
 * forwarded to all attached views, then cleared by its strategy. With OneExecutionStateStrategy a
 * call made while no view is attached stays queued and runs once on the next attach; the
 * SkipStrategy error command is never held. The inner command classes store the call's arguments
 * so apply can replay it on a view.
 */
package com.zalnetia.core.screens.main.contact

import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Acts as the view the presenter talks to; every method keeps the order beforeApply, attached-view
 * check, forward to each view, afterApply.
 */
class `ContactUsView$$State` : MvpViewState<ContactUsView>(), ContactUsView {
    /**
     * Inherited through BaseView; like the others it is one-shot, so a pending navigation runs on
     * reattach and is then removed.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which is what leaves the command pending until a view
        // attaches.
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Declared by ContactUsView itself; carries the profile from ContactUsPresenter, so a profile
     * loaded while the screen is detached is still applied once when it returns.
     */
    override fun setUserInfo(userInfo: User) {
        val command = SetUserInfoCommand(userInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.setUserInfo(userInfo)
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.showConsents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * beforeApply under SkipStrategy records nothing, so with no view attached this error is lost,
     * not deferred.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The callback is stored in the command, so a replayed alert still runs the caller's lambda on
     * click.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Takes a nullable key and forwards it as is to each view and to the command.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (controller: ContactUsView in views) {
            controller.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * apply is what the queue calls to restore a pending command on a newly attached view.
     */
    inner class GoToRegistrationCommand : ViewCommand<ContactUsView>(
            "goToRegistration",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.goToRegistration()
        }

    }

    inner class ShowConsentsCommand : ViewCommand<ContactUsView>(
            "showConsents",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showConsents()
        }

    }

    /**
     * The only command here with SkipStrategy.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<ContactUsView>(
            "showError",
            SkipStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showError(throwable)
        }

    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ContactUsView>(
            "showErrorAlert",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showErrorAlert(message)
        }

    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ContactUsView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showMessage(message)
        }

    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<ContactUsView>(
            "showProgress",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showProgress(visible)
        }

    }

    /**
     * Holds the User reference passed in; apply hands that same object to the view.
     */
    inner class SetUserInfoCommand(val userInfo: User) : ViewCommand<ContactUsView>(
            "setUserInfo",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.setUserInfo(userInfo)
        }

    }

    /**
     * Reuses the showErrorAlert tag of the one-argument overload; the suffix only separates the
     * class names.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<ContactUsView>(
            "showErrorAlert",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }

    }

    /**
     * Reuses the showProgress tag of ShowProgressCommand, so the two overloads share one tag in
     * the queue.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<ContactUsView>(
            "showProgress",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ContactUsView) {
            mvpView.showProgress(visible, key)
        }

    }
}
