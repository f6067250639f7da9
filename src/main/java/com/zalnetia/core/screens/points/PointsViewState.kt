/*
 * Implements PointsView as a proxy that the presenter calls in place of a real view. Each method
 * wraps its arguments in a command and gives it to the command queue. It then forwards the call to
 * every attached view and finally lets the command's strategy settle it. The inner command classes
 * hold the arguments, a tag and a strategy. This lets the queue apply a command later to a view
 * that attaches after the call.
 */
package com.zalnetia.core.screens.points

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The class is both the state holder and a PointsView, so the presenter can call it like a view.
 * It is open, so a subclass may override any command method.
 */
open class `PointsView$$State` : MvpViewState<PointsView>(), PointsView {

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // beforeApply runs before the no-view check, so the strategy can record the command even
        // while no view is attached.
        viewCommands.beforeApply(command)

        // With no view attached, returning here skips afterApply. Under OneExecutionStateStrategy
        // the command stays queued and is applied once when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.goToRegistration()
        }

        // afterApply lets the strategy remove the command now that the views have received it, so
        // it is not replayed on the next attach.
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
     * ShowErrorCommand uses SkipStrategy, so the queue never keeps this call. An error raised
     * while no view is attached is lost rather than shown later.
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

    /**
     * Only the LiveData reference is queued, not its current list. A view that gets the command
     * later observes whatever the data holds at that time.
     */
    override fun showPointsIssues(pointsIssues: LiveData<List<PointsIssue>>) {
        val command = ShowPointsIssuesCommand(pointsIssues)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPointsIssues(pointsIssues)
        }

        viewCommands.afterApply(command)
    }

    override fun showPointsProgramByMonth(pointsProgram: LiveData<List<PointsProgram>>) {
        val command = ShowPointsProgramByMonthCommand(pointsProgram)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPointsProgramByMonth(pointsProgram)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each call queues its own command carrying only the flag. If a true and then a false arrive
     * with no view attached, both stay queued and are applied in that order on attach.
     */
    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun showSuccessMessage() {
        val command = ShowSuccessMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSuccessMessage()
        }

        viewCommands.afterApply(command)
    }

    /**
     * All attached views receive the same LiveData instance, so they observe one shared source.
     */
    override fun showUserBalance(coupon: LiveData<Coupon>) {
        val command = ShowUserBalanceCommand(coupon)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showUserBalance(coupon)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This overload of showErrorAlert keeps the callback in its command. An alert queued while no
     * view was attached still runs the same action once a view shows it.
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
     * This overload also takes a nullable key. Its command reuses the tag "showProgress" alongside
     * ShowProgressCommand.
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
     * Each command's tag is the name of the view method it calls, and apply repeats that call on
     * the view it is given.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<PointsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<PointsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showConsents()
        }
    }

    /**
     * SkipStrategy keeps this command out of the queue, so showError reaches only the views
     * attached when it is called.
     */
    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<PointsView>("showError", SkipStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<PointsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<PointsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showMessage(message)
        }
    }

    /**
     * The command holds the LiveData it was built with, so replaying it to a view hands over the
     * same source the presenter passed.
     */
    inner class ShowPointsIssuesCommand(val pointsIssues: LiveData<List<PointsIssue>>) :
        ViewCommand<PointsView>("showPointsIssues", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showPointsIssues(pointsIssues)
        }
    }

    inner class ShowPointsProgramByMonthCommand(val pointsProgram: LiveData<List<PointsProgram>>) :
        ViewCommand<PointsView>("showPointsProgramByMonth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showPointsProgramByMonth(pointsProgram)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<PointsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showProgress(visible)
        }
    }

    inner class ShowSuccessMessageCommand :
        ViewCommand<PointsView>("showSuccessMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showSuccessMessage()
        }
    }

    /**
     * The coupon LiveData is kept as given and applied unchanged to whichever view receives the
     * command.
     */
    inner class ShowUserBalanceCommand(val coupon: LiveData<Coupon>) :
        ViewCommand<PointsView>("showUserBalance", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showUserBalance(coupon)
        }
    }

    /**
     * The stored lambda captures whatever the caller closed over, and the command keeps that alive
     * until the command is applied and removed.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<PointsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * The key may be null and is passed through to the view unchanged.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<PointsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PointsView) {
            view.showProgress(visible, key)
        }
    }
}
