/*
 * Fans each OrdersView call out to every attached view and records it through Moxy's command
 * queue. Every method builds a command object holding the call's arguments and hands it to
 * viewCommands.beforeApply. It returns early if no view is attached; otherwise it calls the same
 * method on each view, then afterApply. Under OneExecutionStateStrategy, a command issued while no
 * view is attached is replayed on the next attach and dropped once it has run. Under SkipStrategy,
 * used only by ShowErrorCommand, nothing is kept.
 */
package com.zalnetia.core.screens.orders

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Moxy locates the view state by this generated class name
class `OrdersView$$State` : MvpViewState<OrdersView>(), OrdersView {
    override fun showSectionData(coupons: LiveData<List<Coupon>>) {
        var viewCommand = ShowSectionDataCommand(coupons)
        // beforeApply must run before the hasNotView check, because it stores the command for
        // replay; moving it below the early return would lose calls made while the view is
        // detached.
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showSectionData(coupons)
        }

        // afterApply lets the strategy remove a one-shot command from the queue after the views
        // have run it, so the next attach does not repeat it.
        viewCommands.afterApply(viewCommand)
    }

    override fun showInfo(order: Coupon) {
        var viewCommand = ShowInfoCommand(order)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showInfo(order)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * goToRegistration, showConsents, showError, showErrorAlert, showMessage and showProgress are
     * not declared in OrdersView, so they come from BaseView; each follows the same before, check,
     * call, after order.
     */
    override fun goToRegistration() {
        var viewCommand = GoToRegistrationCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.goToRegistration()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showConsents() {
        var viewCommand = ShowConsentsCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showConsents()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showError(throwable: Throwable) {
        // ShowErrorCommand uses SkipStrategy, so beforeApply keeps nothing; with no view attached,
        // the early return discards this error for good.
        var viewCommand = ShowErrorCommand(throwable)

        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showError(throwable)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorAlert(message: String) {
        var viewCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showErrorAlert(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {
        var viewCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showMessage(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showProgress(visible: Boolean) {
        var viewCommand = ShowProgressCommand(visible)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showProgress(visible)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The overloads of showErrorAlert and showProgress need their own command classes, marked
        // with a 1, because each class carries one fixed argument list.
        var viewCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        var viewCommand = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (orderView in views) {
            orderView.showProgress(visible, key)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Commands are inner classes, so each keeps a reference to this view state; apply repeats the
     * original call with the stored arguments when Moxy replays it.
     */
    inner class ShowSectionDataCommand constructor(val coupons: LiveData<List<Coupon>>) : ViewCommand<OrdersView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showSectionData(coupons)
        }
    }

    inner class ShowInfoCommand constructor(val order: Coupon) : ViewCommand<OrdersView>("showInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showInfo(order)
        }
    }


    inner class GoToRegistrationCommand : ViewCommand<OrdersView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<OrdersView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showConsents()
        }
    }

    /**
     * The only command here with SkipStrategy instead of OneExecutionStateStrategy.
     */
    inner class ShowErrorCommand constructor(val throwable: Throwable) : ViewCommand<OrdersView>("showError", SkipStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand constructor(val message: String) : ViewCommand<OrdersView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand constructor(val message: String) : ViewCommand<OrdersView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showMessage(message)
        }
    }

    inner class ShowProgressCommand constructor(val visible: Boolean) : ViewCommand<OrdersView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showProgress(visible)
        }
    }

    /**
     * Shares the tag showErrorAlert with ShowErrorAlertCommand but also stores the click lambda,
     * so a replay after reattach wires the same callback.
     */
    inner class ShowErrorAlert1Command constructor(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<OrdersView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * key may be null and is passed unchanged both on the direct call and on replay.
     */
    inner class ShowProgress1Command constructor(val visible: Boolean, val key: String?) : ViewCommand<OrdersView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(orderView: OrdersView) {
            orderView.showProgress(visible, key)
        }
    }

}
