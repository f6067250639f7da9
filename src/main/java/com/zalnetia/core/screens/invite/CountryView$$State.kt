/*
 * Records each CountryView call as a command and forwards it to every attached view, so a view
 * that attaches later can receive calls it missed. Each method wraps its arguments in a command
 * and hands it to the command queue. It then calls all current views directly and reports the
 * command as applied. Every command uses the one-execution strategy except showError, which uses
 * the skip strategy.
 */
package com.zalnetia.core.screens.invite

import com.hbb20.CCPCountry
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `CountryView$$State` : MvpViewState<CountryView>(), CountryView {
    /**
     * When the command is replayed on a view, its apply makes the same call on that view.
     */
    inner class GoToRegistrationCommand : ViewCommand<CountryView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.goToRegistration()
        }
    }

    override fun goToRegistration() {
        val command: ViewCommand<CountryView> = GoToRegistrationCommand()
        // beforeApply lets the strategy store the command before any view sees it; under the
        // one-execution strategy it stays queued until it has been applied.
        this.viewCommands.beforeApply(command)
        // With no view attached, the method stops here and skips afterApply, so the command
        // remains queued for the next view that attaches.
        if (hasNotView()) return
        for (view in this.views) {
            view.goToRegistration()
        }
        // afterApply lets the strategy drop the command once views have received it, so it is not
        // replayed again.
        this.viewCommands.afterApply(command)
    }

    inner class ShowConsentsCommand : ViewCommand<CountryView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showConsents()
        }
    }

    override fun showConsents() {
        val command: ViewCommand<CountryView> = ShowConsentsCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showConsents()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Carries the position so that a replay selects the same list entry.
     */
    inner class SetCountryCodeCommand(val countryCodePosition: Int) : ViewCommand<CountryView>("setCountryCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.setCountryCode(countryCodePosition)
        }
    }

    override fun setCountryCode(countryCodePosition: Int) {
        val command: ViewCommand<CountryView> = SetCountryCodeCommand(countryCodePosition)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.setCountryCode(countryCodePosition)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Keeps the list passed in, so a replay shows the same entries to a newly attached view.
     */
    inner class ShowCountryCodesCommand(val codes: List<CCPCountry>) : ViewCommand<CountryView>("showCountryCodes", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showCountryCodes(codes)
        }
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        val command: ViewCommand<CountryView> = ShowCountryCodesCommand(codes)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showCountryCodes(codes)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Uses the skip strategy, so an error reported while no view is attached is not kept for
     * later.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<CountryView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Under the skip strategy nothing is stored, so only the views attached at call time see the
     * error.
     */
    override fun showError(throwable: Throwable) {
        val command: ViewCommand<CountryView> = ShowErrorCommand(throwable)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showError(throwable)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Message-only alert; the two-argument overload below uses the same showErrorAlert tag.
     */
    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<CountryView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showErrorAlert(message)
        }
    }

    override fun showErrorAlert(message: String) {
        val command: ViewCommand<CountryView> = ShowErrorAlertCommand(message)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showErrorAlert(message)
        }
        this.viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<CountryView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command: ViewCommand<CountryView> = ShowMessageCommand(message)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showMessage(message)
        }
        this.viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<CountryView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showProgress(visible)
        }
    }

    override fun showProgress(visible: Boolean) {
        val command: ViewCommand<CountryView> = ShowProgressCommand(visible)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showProgress(visible)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Holds onPositiveButtonClick, so the lambda and anything it captures stay reachable for as
     * long as the command is queued.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<CountryView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command: ViewCommand<CountryView> = ShowErrorAlert1Command(message, onPositiveButtonClick)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Second showProgress overload; it adds a nullable key that is passed to the view unchanged.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<CountryView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CountryView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Follows the same queue, forward and confirm sequence as every other method here.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command: ViewCommand<CountryView> = ShowProgress1Command(visible, key)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in this.views) {
            view.showProgress(visible, key)
        }
        this.viewCommands.afterApply(command)
    }
}
