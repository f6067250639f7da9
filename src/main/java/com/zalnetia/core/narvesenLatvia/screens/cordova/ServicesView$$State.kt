/*
 * Implements ServicesView as Moxy's view state: each call records a command object, delivers it to
 * every currently attached view, and lets the command's strategy decide whether it is kept for
 * later. Each method follows the same order. First, beforeApply lets the strategy update the saved
 * queue. Next, the early return leaves a recorded command waiting for a view to attach. Then the
 * loop delivers the call to every attached view. Finally, afterApply lets the strategy adjust the
 * queue once delivery is done. The inner command classes hold the call's arguments, so the same
 * call can be applied again to a view that attaches later.
 */
package com.zalnetia.core.narvesenLatvia.screens.cordova

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy

class `ServicesView$$State` : MvpViewState<ServicesView>(), ServicesView {
    override fun startMobillyActivity(urlParams: String) {
        val command = StartMobillyActivityCommand(urlParams)
        // The command is recorded before the view check, so a query string produced while no view
        // is attached still reaches the next view that attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startMobillyActivity(urlParams)
        }

        viewCommands.afterApply(command)
    }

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

    override fun showProgress(visible: Boolean, key: String?) {
        // Both showProgress overloads use the tag showProgress but are separate command classes;
        // under AddToEndStrategy each call is appended, so on reattach they replay in call order
        // and the last one sets the final visibility.
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The callback lambda is stored in the command, so a replayed alert invokes the same
        // closure after a view reattaches.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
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

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible)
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
     * Commands under AddToEndStrategy stay in the queue and are applied again, in order, to each
     * view that attaches.
     */
    inner class GoToRegistrationCommand : ViewCommand<ServicesView>(
        "goToRegistration",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<ServicesView>(
        "showConsents",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showConsents()
        }
    }

    /**
     * Keeps the nullable key exactly as given, so a null key is passed through unchanged to the
     * view.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<ServicesView>(
        "showProgress",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<ServicesView>(
        "showErrorAlert",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ServicesView>(
        "showErrorAlert",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<ServicesView>(
        "showProgress",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showProgress(visible)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ServicesView>(
        "showMessage",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * SkipStrategy keeps no copy, so an error raised while no view is attached is dropped rather
     * than shown later.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<ServicesView>(
        "showError",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Carries the query string built by the presenter, for example isMobile=1&number=21234567&, so
     * it can be replayed to a view that reattaches.
     */
    inner class StartMobillyActivityCommand(val urlParams: String) : ViewCommand<ServicesView>(
        "startMobillyActivity",
        AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: ServicesView) {
            mvpView.startMobillyActivity(urlParams)
        }
    }
}
