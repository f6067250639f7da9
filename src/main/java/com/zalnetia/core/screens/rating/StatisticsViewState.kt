/*
 * Sits between a presenter and its attached statistics screens, forwarding each view call to every
 * attached view while keeping a command queue in step. Each method wraps its arguments in a
 * matching inner command object and hands it to the queue before delivery. If no view is attached
 * it returns early; otherwise it calls each view directly and then reports the command as applied.
 * Commands kept in the queue hold their arguments, so apply can replay them onto a view that
 * attaches later. Every command here uses one-shot delivery except showError, whose command is
 * skipped instead of queued.
 */
package com.zalnetia.core.screens.rating

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.RatingsStatistics
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself, so the presenter calls these methods as if on a screen,
 * and views holds the screens currently attached.
 */
class `StatisticsView$$State` : MvpViewState<StatisticsView>(), StatisticsView {
    /**
     * The LiveData object itself is passed, not a snapshot, so each view receives the observable
     * source rather than its current value.
     */
    override fun showStatistics(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        val command = ShowStatisticsCommand(ratingsStatistics)
        // Under the one-shot strategy this enqueues the command, so if no view is attached it
        // stays queued and is delivered when one attaches.
        this.viewCommands.beforeApply(command)
        // With no view attached, afterApply is never reached, and that is what leaves the command
        // waiting in the queue.
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showStatistics(ratingsStatistics)
        }
        // Reporting the command as applied drops it from the queue, so a view that attaches later
        // does not receive it a second time.
        this.viewCommands.afterApply(command)
    }

    /**
     * Follows the same path as showStatistics, but uses its own command type so a queued map
     * update replays to showStatisticsForMap and not to showStatistics.
     */
    override fun showStatisticsForMap(ratingsStatistics: LiveData<List<RatingsStatistics>>) {
        val command = ShowStatisticsForMapCommand(ratingsStatistics)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showStatisticsForMap(ratingsStatistics)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Holds the map statistics source until apply replays it onto a view; the string is the
     * command's tag and the class selects one-shot handling.
     */
    inner class ShowStatisticsForMapCommand(val ratingsStatistics: LiveData<List<RatingsStatistics>>) :
        ViewCommand<StatisticsView>(
            "showStatisticsForMap",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showStatisticsForMap(ratingsStatistics)
        }
    }

    /**
     * Counterpart of the map command for showStatistics, under the same one-shot handling.
     */
    inner class ShowStatisticsCommand(val ratingsStatistics: LiveData<List<RatingsStatistics>>) :
        ViewCommand<StatisticsView>(
            "showStatistics",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showStatistics(ratingsStatistics)
        }
    }

    /**
     * The base view methods below keep the same order of enqueue, check for views, deliver and
     * acknowledge as the statistics methods.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.goToRegistration()
        }
        this.viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showConsents()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Its command uses the skip strategy, so an error raised while no view is attached is dropped
     * rather than shown later.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showError(throwable)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showErrorAlert(message)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showMessage(message)
        }
        this.viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showProgress(visible)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * This overload carries a click callback and gets the ShowErrorAlert1Command type, so a replay
     * restores both the message and the callback.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * The key is nullable and is passed unchanged to each view.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showProgress(visible, key)
        }
        this.viewCommands.afterApply(command)
    }

    inner class GoToRegistrationCommand :
        ViewCommand<StatisticsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<StatisticsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showConsents()
        }
    }

    /**
     * Shares the showErrorAlert tag with the single-argument command; the class, not the tag,
     * decides which overload apply calls.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<StatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<StatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Paired with the skip strategy, so this command is not kept for later replay.
     */
    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<StatisticsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<StatisticsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Carries the optional key alongside the flag, so the two-argument showProgress overload is
     * the one replayed.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<StatisticsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Flag-only progress command; it shares the showProgress tag with the keyed one.
     */
    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<StatisticsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatisticsView) {
            mvpView.showProgress(visible)
        }
    }
}
