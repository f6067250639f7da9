/*
 * Sits between the store statistics presenter and any attached screens, turning each view call
 * into a command object before delivering it. Each method enqueues its command and stops if no
 * screen is attached; otherwise it calls every attached view and then marks the command applied.
 * Queued commands carry their arguments and reach a newly attached view through apply. Every
 * command here is one-shot except the error command, which is skipped instead of kept.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingsStoreStatisticsModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements StoreStatisticsView, so the presenter's viewState calls land here and fan out to
 * every view in views.
 */
class `StoreStatisticsView$$State` : MvpViewState<StoreStatisticsView>(),
    StoreStatisticsView {
    /**
     * Unlike the LiveData calls of the general statistics screen, this passes a plain model, so a
     * replayed command delivers the model as it was captured.
     */
    override fun showStoreStatistics(storeStatistics: RatingsStoreStatisticsModel) {
        val command = ShowStoreStatisticsCommand(storeStatistics)
        // Enqueued first under the one-shot strategy, so a result that arrives while no screen is
        // attached is kept until one attaches.
        this.viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves the command queued for that later view.
        if (this.hasNotView()) return
        for (view in this.views) {
            view.showStoreStatistics(storeStatistics)
        }
        // Acknowledging removes the command from the queue, so each result is shown once rather
        // than again when a view reattaches.
        this.viewCommands.afterApply(command)
    }

    /**
     * Keeps the model so apply can hand the same instance to a view attached after the call.
     */
    inner class ShowStoreStatisticsCommand(val storeStatistics: RatingsStoreStatisticsModel) :
        ViewCommand<StoreStatisticsView>(
            "showStoreStatistics",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showStoreStatistics(storeStatistics)
        }
    }

    /**
     * The inherited base view calls below repeat the order of enqueue, check, deliver and
     * acknowledge; changing that order in one method would change when that call is replayed.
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
     * The only call here whose command skips queueing, so errors are lost when no view is
     * attached.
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
     * The callback is held by ShowErrorAlert1Command, so a queued alert keeps its click action for
     * a later view.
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
     * Keyed progress overload; a null key is forwarded as it is.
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
        ViewCommand<StoreStatisticsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<StoreStatisticsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showConsents()
        }
    }

    /**
     * Uses the same showErrorAlert tag as ShowErrorAlertCommand; the two differ only in which
     * overload apply invokes.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<StoreStatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<StoreStatisticsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * The skip strategy keeps no copy of this command for replay.
     */
    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<StoreStatisticsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<StoreStatisticsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Holds both the flag and the key, so the keyed overload is restored on replay.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<StoreStatisticsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Flag-only progress command, delivered once like the rest.
     */
    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<StoreStatisticsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreStatisticsView) {
            mvpView.showProgress(visible)
        }
    }
}
