/*
 * Stands between InvitePresenter and the attached InviteView instances, turning each view call
 * into a ViewCommand object. Every method follows the same sequence: build the command, let the
 * queue's strategy record it in beforeApply, forward the call to every attached view, then let
 * afterApply update the queue. When no view is attached the method returns early, so whether the
 * command survives for later replay depends on its strategy. Nine of the ten command classes use
 * OneExecutionStateStrategy, and ShowErrorCommand uses SkipStrategy.
 */
package com.zalnetia.core.narvesenLatvia.screens.invite

import androidx.lifecycle.LiveData

import com.zalnetia.core.db.model.Coupon

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `InviteView$$State` : MvpViewState<InviteView>(), InviteView {

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        // beforeApply runs before the view check so that a command issued while no view is
        // attached is still queued by its strategy.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped. Under OneExecutionStateStrategy the
        // command therefore stays queued and is delivered once when a view attaches.
        if (hasNotView()) return

        // Each attached view receives the same call; with two views attached, both get the section
        // data.
        views.forEach {
            it.showSectionData(section)
        }

        // afterApply runs only after delivery. Under OneExecutionStateStrategy it removes the
        // command, so a later reattach does not show the same data again.
        viewCommands.afterApply(command)
    }

    override fun showSms(template: String) {
        val command = ShowSmsCommand(template)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showSms(template)
        }

        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.goToRegistration()
        }

        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showConsents()
        }

        viewCommands.afterApply(command)
    }


    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        // This command belongs to the two-argument overload. The 1 suffix only keeps its class
        // name apart from ShowProgressCommand.
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }


    /**
     * The command stores the LiveData reference itself, so a replayed command hands the view the
     * same instance the presenter passed.
     */
    inner class ShowSectionDataCommand(val section: LiveData<List<Coupon>>) : ViewCommand<InviteView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showSectionData(section)
        }
    }

    inner class ShowSmsCommand(val template: String) : ViewCommand<InviteView>("showSms", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showSms(template)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<InviteView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<InviteView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showConsents()
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<InviteView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showProgress(visible)
        }
    }

    /**
     * This command shares the tag showProgress with ShowProgressCommand, so both overloads carry
     * the same command name.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<InviteView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showProgress(visible, key)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<InviteView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showMessage(message)
        }
    }

    /**
     * SkipStrategy does not queue this command. An error raised while no view is attached is
     * dropped rather than shown on the next attach.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<InviteView>("showError", SkipStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<InviteView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showErrorAlert(message)
        }
    }

    /**
     * The callback is stored inside the command, so an alert replayed from the queue still hands
     * the presenter's lambda to the view.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<InviteView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteView) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
    }
}
