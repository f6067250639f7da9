/*
 * Queues and replays calls made on MasterConsentsView so the presenter can issue them whether or
 * not a view is attached. Each public method wraps its arguments in a ViewCommand and passes it to
 * viewCommands.beforeApply so the command's strategy can record it. It then returns early when no
 * view is attached; otherwise it forwards the call to every attached view and calls afterApply so
 * the strategy can keep or drop the command. The inner command classes hold the captured arguments
 * and replay them through apply when Moxy restores state onto a newly attached view. Most commands
 * use OneExecutionStateStrategy, while ShowErrorCommand uses SkipStrategy.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements MasterConsentsView itself, so the presenter's viewState can be typed as the view
 * interface while every call is routed through the command queue held by MvpViewState.
 */
class `MasterConsentsView$$State` : MvpViewState<MasterConsentsView>(), MasterConsentsView {
    /**
     * Every method below follows this pattern: the command is registered before the view check, so
     * a call made with no view attached can still reach a view attached later, as far as its
     * strategy keeps it.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToRegistration()
        }

        // afterApply runs only once all views have received the call; under
        // OneExecutionStateStrategy this is the step that removes the command so it is not
        // replayed again.
        viewCommands.afterApply(command)
    }

    override fun showConsents(user: User, initResponse: InitializeAppResponse) {
        val command = ShowConsentsCommand(user, initResponse)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConsents(user, initResponse)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so a call made with no view attached is dropped and never replayed, and
     * errors raised while detached are not shown later.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This no-argument overload has its own command class, ShowConsents1Command, but shares the
     * "showConsents" tag with the two-argument version.
     */
    override fun showConsents() {
        val command = ShowConsents1Command()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The callback lambda is stored in the command and may be replayed later, so it stays
     * referenced for as long as the command stays queued.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the tag the strategy uses to identify the command; apply replays the
     * navigation on a reattached view.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<MasterConsentsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * Keeps references to user and initResponse so the same objects can be handed to a view
     * attached later.
     */
    inner class ShowConsentsCommand(val user: User, val initResponse: InitializeAppResponse) :
        ViewCommand<MasterConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showConsents(user, initResponse)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<MasterConsentsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<MasterConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<MasterConsentsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<MasterConsentsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showProgress(visible)
        }
    }

    inner class ShowConsents1Command :
        ViewCommand<MasterConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<MasterConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * key may be null and is forwarded unchanged, both on direct delivery and on replay.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<MasterConsentsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MasterConsentsView) {
            mvpView.showProgress(visible, key)
        }
    }
}
