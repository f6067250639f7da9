/*
 * Relays presenter calls to attached EnterPinFragmentView instances and lets Moxy keep or drop
 * each call while no view is attached. Every override builds a command object and passes it to
 * viewCommands.beforeApply so its strategy can record it. If no view is attached, the method
 * returns there. Otherwise it calls the same method on each attached view and then lets afterApply
 * update the record. The inner command classes capture the arguments and replay the call through
 * apply when a view attaches. Most commands use OneExecutionStateStrategy, but the error command
 * uses SkipStrategy.
 */
package com.zalnetia.core.screens.pin

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Apart from showConsentsScreen, the overrides implement the methods EnterPinFragmentView inherits
 * from BaseView.
 */
class `EnterPinFragmentView$$State` : MvpViewState<EnterPinFragmentView>(), EnterPinFragmentView {

    override fun showConsentsScreen() {
        val viewCommand = ShowConsentsScreenCommand()
        // Recording happens before the view check, so under OneExecutionStateStrategy the command
        // is already queued and can be replayed once a view attaches.
        this.viewCommands.beforeApply(viewCommand)

        // With no view attached, afterApply is skipped, so the queued command stays pending until
        // replay.
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showConsentsScreen()
        }

        // Under OneExecutionStateStrategy, afterApply removes the command, so it will not run
        // again on a later reattach.
        this.viewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
            }

        for (view in this.views) {
            view.showMessage(message)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showError(throwable: Throwable) {
        val viewCommand = ShowErrorCommand(throwable)
        // ShowErrorCommand uses SkipStrategy, which records nothing, so an error raised while no
        // view is attached is lost rather than replayed.
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showError(throwable)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showConsents() {
        val viewCommand = ShowConsentsCommand()
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showConsents()
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun goToRegistration() {
        val viewCommand = GoToRegistrationCommand()
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.goToRegistration()
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showProgress(visible: Boolean) {
        val viewCommand = ShowProgressCommand(visible)
        // Each call creates a fresh command, so repeated progress toggles while detached queue one
        // command each and replay in order.
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
            }

        for (view in this.views) {
            view.showProgress(visible)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        // This overload carries a nullable key and reuses the "showProgress" tag, so its command
        // differs from ShowProgressCommand only by class.
        val viewCommand = ShowProgress1Command(visible, key)
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
            }

        for (view in this.views) {
            view.showProgress(visible, key)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showErrorAlert(message: String) {
        val viewCommand = ShowErrorAlertCommand(message)
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showErrorAlert(message)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // While it waits for a view, the command holds the callback lambda and everything that
        // lambda captures.
        val viewCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        this.viewCommands.beforeApply(viewCommand)

        if (this.hasNotView()) {
            return
            }

        for (view in this.views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * The strategy calls apply when it replays a queued command to a newly attached view.
     */
    inner class ShowConsentsScreenCommand : ViewCommand<EnterPinFragmentView>("showConsentsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showConsentsScreen()
        }

    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<EnterPinFragmentView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showMessage(message)
        }

    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<EnterPinFragmentView>("showError", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showError(throwable)
        }

    }

    inner class ShowConsentsCommand : ViewCommand<EnterPinFragmentView>("showConsents", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showConsents()
        }

    }

    inner class GoToRegistrationCommand : ViewCommand<EnterPinFragmentView>("goToRegistration", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.goToRegistration()
        }

    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<EnterPinFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showProgress(visible)
        }

    }

    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<EnterPinFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showProgress(visible, key)
        }

    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<EnterPinFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showErrorAlert(message)
        }

    }

    /**
     * On replay, the view receives the same lambda instance that the presenter passed in.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<EnterPinFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: EnterPinFragmentView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }

    }

}
