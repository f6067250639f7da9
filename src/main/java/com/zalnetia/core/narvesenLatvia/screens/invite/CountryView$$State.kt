/*
 * Sits between CountryPresenter and its attached CountryView instances. Each view method wraps its
 * arguments in a command and lets Moxy's command queue record it according to the command's
 * strategy. It then forwards the call to every attached view and lets the strategy clear the
 * command. When no view is attached, the call stops after recording, so a queued command is
 * replayed when a view attaches. Each CountryView method, including those inherited through
 * BaseView, has its own command class.
 */
package com.zalnetia.core.narvesenLatvia.screens.invite

import com.zalnetia.core.narvesenLatvia.screens.registration.CountryCode
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements CountryView, so the presenter calls it exactly as it would call the view.
 */
open class `CountryView$$State` : MvpViewState<CountryView>(), CountryView {
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()

        // Recording comes first so that a command can survive when no view is attached.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which leaves any queued command in place for the next
        // view to attach.
        if (hasNotView()) return
        views.forEach { view -> view.goToRegistration() }

        // For one-execution commands, this removes the delivered command so that a reattached view
        // does not receive it again.
        viewCommands.afterApply(command)
    }

    override fun setCountryCode(countryCodePosition: Int) {
        val command = SetCountryCodeCommand(countryCodePosition = countryCodePosition)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.setCountryCode(countryCodePosition = countryCodePosition) }

        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showConsents() }

        viewCommands.afterApply(command)
    }

    override fun showCountryCodes(codes: List<CountryCode>) {
        val command = ShowCountryCodesCommand(codes = codes)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showCountryCodes(codes = codes) }

        viewCommands.afterApply(command)
    }

    /**
     * Goes straight to the views; with no view attached, nothing is kept.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable = throwable)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showError(throwable = throwable) }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message = message)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showErrorAlert(message = message) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message = message)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showMessage(message = message) }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible = visible)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showProgress(visible = visible) }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // A separate command class is needed because showErrorAlert is overloaded, and both
        // classes share the showErrorAlert tag.
        val command = ShowErrorAlert1Command(message = message, onPositiveButtonClick = onPositiveButtonClick)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showErrorAlert(message = message, onPositiveButtonClick = onPositiveButtonClick) }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible = visible, key = key)

        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { view -> view.showProgress(visible = visible, key = key) }

        viewCommands.afterApply(command)
    }

    /**
     * With the one-execution strategy, the command stays queued until it is delivered once and is
     * then dropped, so a reattached view does not navigate again.
     */
    inner class GoToRegistrationCommand : ViewCommand<CountryView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<CountryView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showConsents()
        }
    }

    /**
     * The queued command holds the callback lambda until it is delivered.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<CountryView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showErrorAlert(message = message, onPositiveButtonClick = onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<CountryView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showErrorAlert(message = message)
        }
    }

    /**
     * SkipStrategy never queues this command, so an error raised while no view is attached is
     * lost.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<CountryView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showError(throwable = throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<CountryView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showMessage(message = message)
        }
    }

    /**
     * Carries the optional key alongside visibility, and its tag matches the one-argument progress
     * command.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<CountryView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showProgress(visible = visible, key = key)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<CountryView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showProgress(visible = visible)
        }
    }

    /**
     * The position indexes the list sent by showCountryCodes, so it only makes sense after that
     * command.
     */
    inner class SetCountryCodeCommand(val countryCodePosition: Int) : ViewCommand<CountryView>("setCountryCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.setCountryCode(countryCodePosition = countryCodePosition)
        }
    }

    /**
     * Replayed with the stored list when a view attaches after onViewCreated.
     */
    inner class ShowCountryCodesCommand(val codes: List<CountryCode>) : ViewCommand<CountryView>("showCountryCodes", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showCountryCodes(codes = codes)
        }
    }
}
