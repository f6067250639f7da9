/*
 * Stands between the presenter and any attached views: each call wraps its arguments in a command,
 * lets the command queue apply that command's strategy, then forwards the call to every attached
 * view. Commands under the run-once strategy stay queued while no view is attached, are replayed
 * once when a view attaches, and are then removed. The showError command, under SkipStrategy, is
 * dropped when no view is there. Each inner command class only records the arguments and replays
 * the call.
 */
package com.zalnetia.core.screens.promo

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `PromosView$$State` : MvpViewState<PromosView>(), PromosView {
    /**
     * Every method follows the same order. beforeApply comes first so the command is queued even
     * with no view. The early return leaves it queued for the next attach. afterApply runs only
     * after delivery so the run-once strategy can remove it.
     */
    override fun showData(coupon: LiveData<Coupon>) {
        val command = ShowDataCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showData(coupon)
        }
        viewCommands.afterApply(command)
    }

    /**
     * goToRegistration and the methods below override calls that PromosView inherits through
     * BaseView, so they follow the same queuing rules.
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
     * Under SkipStrategy, beforeApply stores nothing, so an error raised with no view attached is
     * lost rather than shown later.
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
     * This overload keeps the button callback inside the command, so a queued alert holds that
     * lambda until a view attaches.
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
     * key may be null; it is passed through to each view unchanged.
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
     * Holds the coupon stream so the call can be replayed on a view that attaches later.
     */
    inner class ShowDataCommand(val coupon: LiveData<Coupon>) : ViewCommand<PromosView>("showData",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showData(coupon)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<PromosView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<PromosView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showConsents()
        }
    }

    /**
     * This strategy class differs from that of every other command here, which is what makes
     * showError skip the queue.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<PromosView>("showError",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<PromosView>("showErrorAlert",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PromosView>("showMessage",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<PromosView>("showProgress",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Shares the showErrorAlert tag with the one-argument command; the numeral in the class name
     * only keeps the two overloads apart.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<PromosView>("showErrorAlert",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * Likewise shares the showProgress tag with ShowProgressCommand and carries the nullable key
     * as given.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<PromosView>("showProgress",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PromosView) {
            mvpView.showProgress(visible, key)
        }
    }
}
