/*
 * Stands between a presenter and the attached PointsMainView instances: every view method wraps
 * its arguments in a command, hands it to viewCommands, forwards the call to each attached view,
 * then reports it applied. Commands issued while no view is attached stay queued, or are dropped
 * under SkipStrategy. Queued commands are replayed through the inner command classes' apply when a
 * view attaches.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.api.models.PointsTierStatusModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `PointsMainView$$State` : MvpViewState<PointsMainView>(), PointsMainView {

    /**
     * The order matters: beforeApply queues the command first, so when hasNotView() returns early
     * the command waits for the next attach. afterApply runs only after every view got the call,
     * and under OneExecutionStateStrategy it removes the command so it is not replayed later.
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
     * Unlike the other methods, this one builds a command with SkipStrategy, so an error raised
     * while no view is attached is not queued and is not shown on reattach.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        
        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each overload builds its own command class: this one takes only the message, while the
     * two-argument form uses ShowErrorAlert1Command.
     */
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        
        for (view in views) {
            view.showErrorAlert(message)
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

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        
        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Reached from the presenter's loadTierStatus; with no view attached, tierStatus stays queued
     * until a view attaches and is then shown once.
     */
    override fun showTierStatus(tierStatus: PointsTierStatusModel) {
        val command = ShowTierStatusCommand(tierStatus)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        
        for (view in views) {
            view.showTierStatus(tierStatus)
        }

        viewCommands.afterApply(command)
    }

    override fun showUserId(userId: String) {
        val command = ShowUserIdCommand(userId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        
        for (view in views) {
            view.showUserId(userId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the onPositiveButtonClick lambda inside the command, so a replay after reattach runs
     * the same callback the presenter passed, along with whatever it captured.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    /**
     * key may be null and is passed through unchanged; the one-argument showProgress goes through
     * ShowProgressCommand instead.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        
        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command's tag string is the view method name, so both showErrorAlert overloads share
     * one tag, as do both showProgress overloads; apply replays the stored call on the given view.
     */
    inner class GoToRegistrationCommand : ViewCommand<PointsMainView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.goToRegistration()
        }
    }
    inner class ShowConsentsCommand : ViewCommand<PointsMainView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showConsents()
        }
    }
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<PointsMainView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<PointsMainView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showErrorAlert(message)
        }
    }
    /**
     * The only command here with SkipStrategy: beforeApply does not keep it, so it reaches views
     * only through the direct loop and never on restore.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<PointsMainView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showError(throwable)
        }
    }
    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<PointsMainView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showMessage(message)
        }
    }
    /**
     * Carries the nullable key alongside visible, so a replay restores the same keyed progress
     * call.
     */
    inner class ShowProgress1Command(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<PointsMainView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showProgress(visible, key)
        }
    }
    inner class ShowProgressCommand(
        val visible: Boolean
    ) : ViewCommand<PointsMainView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showProgress(visible)
        }
    }
    inner class ShowTierStatusCommand(
        val tierStatus: PointsTierStatusModel
    ) : ViewCommand<PointsMainView>("showTierStatus", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showTierStatus(tierStatus)
        }
    }
    inner class ShowUserIdCommand(
        val userId: String
    ) : ViewCommand<PointsMainView>("showUserId", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PointsMainView) {
            mvpView.showUserId(userId)
        }
    }
}
