/*
 * Stands between a presenter and any attached ScanView, turning each view call into a Moxy command
 * object before forwarding it. Commands go through the MvpViewState command queue, and the queue's
 * strategy decides their fate. Commands using OneExecutionStateStrategy are kept while no view is
 * attached, replayed once when a view attaches, and then dropped. Commands using SkipStrategy are
 * never queued, so they reach only views that are attached at that moment. Every forwarding method
 * follows the same order: build the command, call beforeApply, deliver it to the views, then call
 * afterApply.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements ScanView so a presenter can call it like a view. The methods inherited from BaseView
 * are forwarded the same way as the two that ScanView declares.
 */
class `ScanView$$State` : MvpViewState<ScanView>(), ScanView {
    /**
     * The order matters. beforeApply queues the command first, so an early return while no view is
     * attached still leaves it waiting for replay. afterApply runs only after every attached view
     * has handled the call, which lets the one-shot strategy clear it then. Removing either call
     * would break replay or cause repeats.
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
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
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
     * ShowErrorCommand uses SkipStrategy, so beforeApply stores nothing here. A throwable reported
     * while no view is attached is lost rather than shown later.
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

    /**
     * The override cannot restate the interface's null default. A null message is carried
     * unchanged inside the command and passed to each view.
     */
    override fun showErrorDialog(message: String?) {
        val command = ShowErrorDialogCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorDialog(message)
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

    override fun showSuccessDialog() {
        val command = ShowSuccessDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showSuccessDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This showErrorAlert overload stores the click callback inside the command. If no view is
     * attached, the lambda is held in the queue until a view attaches and replays it.
     */
    override fun showErrorAlert(
        message: String,
        onPositiveButtonClick: () -> Unit
    ) {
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
     * Each command records a tag and a strategy class, and apply re-invokes the matching view
     * method. Moxy calls apply when it replays queued commands onto a view that attaches.
     */
    inner class GoToRegistrationCommand : ViewCommand<ScanView>("goToRegistration",
        OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.goToRegistration()

    }

    inner class ShowConsentsCommand : ViewCommand<ScanView>("showConsents",
        OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showConsents()

    }

    /**
     * This command shares the "showErrorAlert" tag with ShowErrorAlertCommand, and the two
     * showProgress commands also share a tag. Under OneExecutionStateStrategy the queue treats
     * them as separate entries.
     */
    inner class ShowErrorAlert1Command(
        @JvmField val message: String,
        @JvmField val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<ScanView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit =
            mvpView.showErrorAlert(message, onPositiveButtonClick)

    }

    inner class ShowErrorAlertCommand(
        @JvmField val message: String
    ) : ViewCommand<ScanView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showErrorAlert(message)

    }

    /**
     * This is the only command here that is not kept for replay.
     */
    inner class ShowErrorCommand(
        @JvmField val throwable: Throwable
    ) : ViewCommand<ScanView>("showError", SkipStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showError(throwable)

    }

    inner class ShowMessageCommand(
        @JvmField val message: String
    ) : ViewCommand<ScanView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showMessage(message)

    }

    inner class ShowProgress1Command(
        @JvmField val visible: Boolean,
        @JvmField val key: String?
    ) : ViewCommand<ScanView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showProgress(visible, key)

    }

    inner class ShowProgressCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<ScanView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showProgress(visible)

    }

    inner class ShowErrorDialogCommand(
        @JvmField val message: String?
    ) : ViewCommand<ScanView>("showErrorDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showErrorDialog(message)

    }

    inner class ShowSuccessDialogCommand : ViewCommand<ScanView>("showSuccessDialog",
        OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ScanView): Unit = mvpView.showSuccessDialog()

    }

}
