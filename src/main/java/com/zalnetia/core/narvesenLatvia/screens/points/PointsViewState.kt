/*
 * Relays every PointsView call through Moxy's command queue to all attached views. Each override
 * wraps its arguments in a command and passes it to viewCommands before delivery. If no view is
 * attached it returns early; otherwise it calls each view directly and then reports the command as
 * applied. The strategy named in each command decides whether a call made while detached waits for
 * a view, and the inner command classes replay that call on the view that attaches later.
 */
package com.zalnetia.core.narvesenLatvia.screens.points

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Moxy resolves the view state by this exact class name.
class `PointsView$$State` : MvpViewState<PointsView>(), PointsView {

    /**
     * beforeApply must come before the hasNotView check. Under OneExecutionStateStrategy it queues
     * the command, so a call made with no view attached is kept and replayed once when a view
     * attaches. Returning early skips afterApply, which is what would otherwise remove the command
     * from the queue.
     */
    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replays showProgress with the visibility captured at call time, not the current state.
     */
    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<PointsView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Carries no data; a view attaching later still receives the navigation request, but only
     * once.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    inner class GoToRegistrationCommand : ViewCommand<PointsView>("goToRegistration", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * Same queue-then-deliver sequence as the other one-shot commands.
     */
    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showConsents()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowConsentsCommand : ViewCommand<PointsView>("showConsents", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showConsents()
        }
    }

    /**
     * Unlike its neighbours, this command uses SkipStrategy, so beforeApply keeps nothing. An
     * error raised while no view is attached is dropped rather than shown on the next attach.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<PointsView>("showError", SkipStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * This overload's command reuses the name "showProgress", so the two progress commands differ
     * only in class and captured arguments. A pending call of one does not stand in for a pending
     * call of the other.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null key is stored as-is and passed to the view unchanged.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<PointsView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * The message text is captured now, so a delayed delivery shows the same string even if the
     * caller's data has changed.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PointsView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * The one-argument alert has its own command class, separate from the alert that takes a
     * callback.
     */
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<PointsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * The callback travels inside the command, so a replayed alert runs the lambda supplied at
     * call time, with whatever state it closes over then.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<PointsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * The LiveData object is queued, not its value. A view that attaches later and observes it
     * receives the coupon's latest value at observe time, not the value it held when this was
     * called.
     */
    override fun showUserBalance(coupon: LiveData<Coupon>) {
        val command = ShowUserBalanceCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showUserBalance(coupon)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowUserBalanceCommand(val coupon: LiveData<Coupon>) : ViewCommand<PointsView>("showUserBalance", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showUserBalance(coupon)
        }
    }

    /**
     * Queued like the others, so a success reported while detached is shown once on reattach.
     */
    override fun showSuccessMessage() {
        val command = ShowSuccessMessageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showSuccessMessage()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSuccessMessageCommand : ViewCommand<PointsView>("showSuccessMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showSuccessMessage()
        }
    }

    /**
     * As with the balance, the list is delivered as LiveData, so an empty or changed list seen
     * later comes from the source rather than from this call.
     */
    override fun showPointsIssues(pointsIssues: LiveData<List<PointsIssue>>) {
        val command = ShowPointsIssuesCommand(pointsIssues)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showPointsIssues(pointsIssues)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPointsIssuesCommand(val pointsIssues: LiveData<List<PointsIssue>>) : ViewCommand<PointsView>("showPointsIssues", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showPointsIssues(pointsIssues)
        }
    }

    /**
     * The monthly program list is handed over as LiveData; grouping by month is not done here.
     */
    override fun showPointsProgramByMonth(pointsProgram: LiveData<List<PointsProgram>>) {
        val command = ShowPointsProgramByMonthCommand(pointsProgram)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showPointsProgramByMonth(pointsProgram)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the same LiveData reference, so a replay subscribes to the same source that a direct
     * delivery would.
     */
    inner class ShowPointsProgramByMonthCommand(val pointsProgram: LiveData<List<PointsProgram>>) : ViewCommand<PointsView>("showPointsProgramByMonth", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PointsView) {
            mvpView.showPointsProgramByMonth(pointsProgram)
        }
    }
}
