/*
 * Queues each call a presenter makes on the consents screen and forwards it to every attached
 * view, so views that attach later still receive what they missed. Each method wraps its arguments
 * in a command and lets the command queue apply that command's strategy in beforeApply. It then
 * calls the same method on every view in views and finishes with afterApply. With no view
 * attached, the method returns before afterApply, so the command stays wherever beforeApply put
 * it: either queued until a view attaches, or dropped. OneExecutionStateStrategy commands leave
 * the queue after running once, AddToEndSingleStrategy keeps only the newest command with the same
 * tag, and SkipStrategy keeps nothing.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself so the presenter can call it like a view; views holds the
 * views attached at the moment.
 */
class `ConsentsSettingsView$$State` : MvpViewState<ConsentsSettingsView>(), ConsentsSettingsView {
    override fun goToRegistration() {
        val viewCommand = GoToRegistrationCommand()
        // The strategy runs first, so the command is already queued or replaced before any view
        // sees it.
        viewCommands.beforeApply(viewCommand)

        // Returning here skips afterApply, so a one-execution command stays queued and runs once
        // on the next attach instead of being lost.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }

        // For a one-execution command this removes it from the queue, so a view attached later
        // does not get it a second time.
        viewCommands.afterApply(viewCommand)
    }

    override fun initConsents(consents: List<Consent>) {
        val viewCommand = InitConsentsCommand(consents)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.initConsents(consents)
        }

        // afterApply leaves this command in the queue; calling initConsents three times leaves one
        // command, holding the third list, for the next view that attaches.
        viewCommands.afterApply(viewCommand)
    }

    override fun onConsentStateChanged(consent: Consent, value: Boolean) {
        val viewCommand = OnConsentStateChangedCommand(consent, value)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.onConsentStateChanged(consent, value)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun onConsentsUpdated() {
        val viewCommand = OnConsentsUpdatedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.onConsentsUpdated()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun openConsent(consent: Consent) {
        val viewCommand = OpenConsentCommand(consent)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.openConsent(consent)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showConsents() {
        val viewCommand = ShowConsentsCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showError(error: String) {
        val viewCommand = ShowErrorCommand(error)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showErrorAlert(message: String) {
        val viewCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showProgress(visible: Boolean) {
        val viewCommand = ShowProgressCommand(visible)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Uses SkipStrategy, so with no view attached the throwable is dropped rather than shown
     * later, while the String overload of showError is queued.
     */
    override fun showError(throwable: Throwable) {
        val viewCommand = ShowError1Command(throwable)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * The callback is stored in the command along with the message, so a view that attaches later
     * receives both.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: kotlin.Function0<kotlin.Unit>) {
        val viewCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Both showProgress overloads share the tag showProgress and run once; key travels with the
     * command and may be null.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val viewCommand = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Each inner class captures one call's arguments, and apply replays that call on a given view
     * when the queue restores state.
     */
    inner class GoToRegistrationCommand : ViewCommand<ConsentsSettingsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<ConsentsSettingsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showConsents()
        }
    }

    /**
     * Shares its tag with ShowErrorAlertCommand, so strategies that match by tag treat both
     * overloads as one kind of command.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: kotlin.Function0<kotlin.Unit>) : ViewCommand<ConsentsSettingsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ConsentsSettingsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * This is the only command built with SkipStrategy; its tag matches ShowErrorCommand, but it
     * is never kept in the queue.
     */
    inner class ShowError1Command(val throwable: Throwable) : ViewCommand<ConsentsSettingsView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ConsentsSettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<ConsentsSettingsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<ConsentsSettingsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showProgress(visible)
        }
    }

    inner class OpenConsentCommand(val consent: Consent) : ViewCommand<ConsentsSettingsView>("openConsent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.openConsent(consent)
        }
    }

    /**
     * Carries both the consent and its new value, so a reattaching view applies the toggle once
     * with the same arguments.
     */
    inner class OnConsentStateChangedCommand(val consent: Consent, val value: Boolean) : ViewCommand<ConsentsSettingsView>("onConsentStateChanged", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.onConsentStateChanged(consent, value)
        }
    }

    inner class ShowErrorCommand(val error: String) : ViewCommand<ConsentsSettingsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.showError(error)
        }
    }

    inner class OnConsentsUpdatedCommand : ViewCommand<ConsentsSettingsView>("onConsentsUpdated", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.onConsentsUpdated()
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command tagged initConsents before adding this
     * one.
     */
    inner class InitConsentsCommand(val consents: List<Consent>) : ViewCommand<ConsentsSettingsView>("initConsents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConsentsSettingsView) {
            mvpView.initConsents(consents)
        }
    }
}
