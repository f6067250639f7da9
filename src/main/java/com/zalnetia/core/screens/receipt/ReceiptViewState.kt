/*
 * Stands between a presenter and its attached ReceiptView instances, so screen calls can be issued
 * whether or not a view is attached. Each override wraps its arguments in a ViewCommand subclass
 * and passes it to viewCommands.beforeApply. If no view is attached it returns at that point;
 * otherwise it calls the same method on every attached view and then calls afterApply. Each inner
 * command's apply replays its stored arguments onto one view, which Moxy does when a view attaches
 * later. Every command uses the one-execution strategy except showError's, which uses the skip
 * strategy.
 */
package com.zalnetia.core.screens.receipt

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `ReceiptView$$State` : MvpViewState<ReceiptView>(), ReceiptView {

    /**
     * Stores the LiveData reference rather than its current value, so a view that gets this
     * command later observes the same live source.
     */
    inner class ShowReceiptsCommand(
        val receipts: LiveData<List<Receipt?>>
    ) : ViewCommand<ReceiptView>("showReceipts", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showReceipts(receipts)
        }

    }

    /**
     * Carries the plain-list overload. It shares the "showReceipts" tag with ShowReceiptsCommand,
     * so only the class and its apply tell the two apart.
     */
    inner class ShowReceipts1Command(
        val receipts: List<Receipt>
    ) : ViewCommand<ReceiptView>("showReceipts", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showReceipts(receipts)
        }

    }

    inner class ShowReceiptCommand(
        val receipt: LiveData<Receipt?>
    ) : ViewCommand<ReceiptView>("showReceipt", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showReceipt(receipt)
        }

    }

    inner class ShowUserPaymentCommand(
        val user: LiveData<User?>
    ) : ViewCommand<ReceiptView>("showUserPayment", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showUserPayment(user)
        }

    }

    inner class ShowSuccessDialogCommand : ViewCommand<ReceiptView>(
        "showSuccessDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showSuccessDialog()
        }

    }

    inner class ShowEnterEmailDialogCommand : ViewCommand<ReceiptView>(
        "showEnterEmailDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showEnterEmailDialog()
        }

    }

    /**
     * This command and ShowProgress1Command share the "showProgress" tag. The second also carries
     * a nullable key, which is passed through unchanged, including when it is null.
     */
    inner class ShowProgressCommand(
        val visible: Boolean
    ) : ViewCommand<ReceiptView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showProgress(visible)
        }

    }

    inner class ShowProgress1Command(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<ReceiptView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showProgress(visible, key)
        }

    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<ReceiptView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showMessage(message)
        }

    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<ReceiptView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showErrorAlert(message)
        }

    }

    /**
     * Stores the click callback itself, so an alert replayed onto a later view runs the callback
     * the presenter supplied, along with whatever that callback captured.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<ReceiptView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }

    }

    /**
     * Under Moxy's skip strategy this command is never queued. An error reported while no view is
     * attached is therefore dropped, not shown when a view attaches.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<ReceiptView>("showError", SkipStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showError(throwable)
        }

    }

    inner class ShowConsentsCommand : ViewCommand<ReceiptView>(
        "showConsents", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.showConsents()
        }

    }

    inner class GoToRegistrationCommand : ViewCommand<ReceiptView>(
        "goToRegistration", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ReceiptView) {
            mvpView.goToRegistration()
        }

    }

    /**
     * The order is required. beforeApply queues the command before the view check, so it survives
     * when no view is attached. afterApply runs only after the views have received the call, which
     * lets the one-execution strategy remove the command so it does not replay twice.
     */
    override fun showReceipts(receipts: LiveData<List<Receipt?>>) {
        val command = ShowReceiptsCommand(receipts)
        viewCommands
            .beforeApply(command)
        // Returning here leaves the command queued, and Moxy applies it once when a view attaches.
        if (hasNotView()) return
        // This calls each view directly instead of going through command.apply, but both make the
        // same call with the same arguments.
        views.forEach { it.showReceipts(receipts) }
        viewCommands.afterApply(command)
    }

    override fun showReceipts(receipts: List<Receipt>) {
        val command = ShowReceipts1Command(receipts)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showReceipts(receipts) }
        viewCommands.afterApply(command)
    }

    override fun showReceipt(receipt: LiveData<Receipt?>) {
        val command = ShowReceiptCommand(receipt)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showReceipt(receipt) }
        viewCommands.afterApply(command)
    }

    override fun showUserPayment(user: LiveData<User?>) {
        val command = ShowUserPaymentCommand(user)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showUserPayment(user) }
        viewCommands.afterApply(command)
    }

    override fun showEnterEmailDialog() {
        val command = ShowEnterEmailDialogCommand()
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEnterEmailDialog() }
        viewCommands.afterApply(command)
    }

    override fun showSuccessDialog() {
        val command = ShowSuccessDialogCommand()
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSuccessDialog() }
        viewCommands.afterApply(command)
    }

    /**
     * The overrides from here on belong to the base view interface and follow the same queue,
     * check and forward sequence.
     */
    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(visible) }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(visible, key) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrorAlert(message) }
        viewCommands.afterApply(command)
    }

    /**
     * The callback is forwarded unchanged. Every attached view gets the same lambda, so it may run
     * once per view if each shows the alert.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrorAlert(message, onPositiveButtonClick) }
        viewCommands.afterApply(command)
    }

    /**
     * This is the same sequence, but with the skip strategy beforeApply and afterApply leave the
     * queue as it is. The error reaches only the views attached at the moment of the call.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(throwable) }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showConsents() }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation is handled like the other one-execution calls: if no view is attached, the
     * registration jump waits in the queue and fires once on the next attach.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands
            .beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToRegistration() }
        viewCommands.afterApply(command)
    }

}
