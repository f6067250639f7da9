/*
 * Buffers and forwards the registration view's commands so a presenter can call the view whether
 * or not a fragment is attached. Each method packs its arguments into an inner command object and
 * hands it to viewCommands.beforeApply so the command's strategy can queue it. It stops there if
 * no view is attached. Otherwise it calls the same method on every attached view and then passes
 * the command to afterApply. Views that attach later are served from the queue through each
 * command's apply, which repeats the original call with the stored arguments.
 */
package com.zalnetia.core.narvesenLatvia.screens.registration

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself, so the presenter holds this object in place of the
 * fragment; views lists the currently attached views.
 */
class `RegistrationFragmentView$$State` : MvpViewState<RegistrationFragmentView>(), RegistrationFragmentView {
    override fun goToRegistration() {
        val goToRegistrationCommand = GoToRegistrationCommand()
        // Queuing happens before the view check, so a call made while detached is not lost: with
        // OneExecutionStateStrategy it stays queued until a view attaches.
        viewCommands.beforeApply(goToRegistrationCommand)

        // With no view attached the call ends here and afterApply is skipped, leaving the command
        // queued.
        if (hasNotView()) return

        for (view in views) {
            view.goToRegistration()
        }

        // afterApply lets the strategy remove a one-time command once delivered, so a view that
        // attaches later does not receive it again.
        viewCommands.afterApply(goToRegistrationCommand)
    }

    /**
     * The tag and strategy class passed here decide how this command is queued and dropped.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<RegistrationFragmentView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.goToRegistration()
        }
    }

    override fun setAgeInfo(age: Int, ageTitle: String) {
        val setAgeInfoCommand = SetAgeInfoCommand(age, ageTitle)
        viewCommands.beforeApply(setAgeInfoCommand)

        if (hasNotView()) return

        // views can hold more than one attached view; each gets the same call.
        for (view in views) {
            view.setAgeInfo(age, ageTitle)
        }

        viewCommands.afterApply(setAgeInfoCommand)
    }

    inner class SetAgeInfoCommand(val age: Int, val ageTitle: String) :
        ViewCommand<RegistrationFragmentView>("setAgeInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setAgeInfo(age, ageTitle)
        }
    }

    /**
     * Example: setCountryCode(3) while the fragment is detached builds SetCountryCodeCommand(3),
     * queues it and returns; when a view attaches, apply calls setCountryCode(3) on it and the
     * strategy then discards the command.
     */
    override fun setCountryCode(countryCodePosition: Int) {
        val setCountryCodeCommand = SetCountryCodeCommand(countryCodePosition)
        viewCommands.beforeApply(setCountryCodeCommand)

        if (hasNotView()) return

        for (view in views) {
            view.setCountryCode(countryCodePosition)
        }

        viewCommands.afterApply(setCountryCodeCommand)
    }

    inner class SetCountryCodeCommand(val countryCodePosition: Int) :
        ViewCommand<RegistrationFragmentView>("setCountryCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setCountryCode(countryCodePosition)
        }
    }

    /**
     * Takes no arguments, so its command carries no state beyond its tag.
     */
    override fun showConsents() {
        val showConsentsCommand = ShowConsentsCommand()
        viewCommands.beforeApply(showConsentsCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(showConsentsCommand)
    }
    /**
     * No default appears here because an override inherits the interface's default for listStore;
     * callers through this type may still omit it.
     */
    override fun showConsets(initResponse : InitializeAppResponse, birthdayTime: Long, phone: String, listStore : List<Store>) {
        val showConsentsCommand = ShowConsetsCommand(initResponse, birthdayTime, phone, listStore)
        viewCommands.beforeApply(showConsentsCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showConsets(initResponse, birthdayTime, phone, listStore)
        }

        viewCommands.afterApply(showConsentsCommand)
    }

    inner class ShowConsentsCommand :
        ViewCommand<RegistrationFragmentView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showConsents()
        }
    }

    /**
     * Holds the arguments from call time until replay; initResponse and listStore
     * are passed on unchanged.
     */
    inner class ShowConsetsCommand(val initResponse : InitializeAppResponse,val birthdayTime: Long, val phone: String, val listStore : List<Store>) :
            ViewCommand<RegistrationFragmentView>("showConsets", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showConsets(initResponse, birthdayTime,phone, listStore)
        }
    }
    override fun showCountryCodes(codes: List<CCPCountry>) {
        val showCountryCodesCommand = ShowCountryCodesCommand(codes)
        viewCommands.beforeApply(showCountryCodesCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showCountryCodes(codes)
        }

        viewCommands.afterApply(showCountryCodesCommand)
    }

    inner class ShowCountryCodesCommand(val codes: List<CCPCountry>) :
            ViewCommand<RegistrationFragmentView>("showCountryCodes", OneExecutionStateStrategy::class.java) {
        /**
         * codes is kept as passed without copying, so changes made to a mutable list before
         * delivery are what the view sees.
         */
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showCountryCodes(codes)
        }
    }

    /**
     * Takes a message string; the Throwable overload below uses a separate command with a
     * different strategy.
     */
    override fun showError(error: String) {
        val showErrorCommand = ShowErrorCommand(error)
        viewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(showErrorCommand)
    }

    inner class ShowErrorCommand(val error: String) :
        ViewCommand<RegistrationFragmentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showError(error)
        }
    }

    override fun showErrorAlert(message: String) {
        val showErrorAlertCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(showErrorAlertCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(showErrorAlertCommand)
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<RegistrationFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showErrorAlert(message)
        }
    }

    override fun showMessage(message: String) {
        val showMessageCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(showMessageCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(showMessageCommand)
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<RegistrationFragmentView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Same name as the two-argument showProgress but a separate command class, so the two calls
     * are queued independently.
     */
    override fun showProgress(visible: Boolean) {
        val showProgressCommand = ShowProgressCommand(visible)
        viewCommands.beforeApply(showProgressCommand)
        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(showProgressCommand)
    }

    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<RegistrationFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Unlike the other commands, this one uses SkipStrategy, so beforeApply does not queue it: a
     * throwable reported while no view is attached is dropped.
     */
    override fun showError(throwable: Throwable) {
        val showError1Command = ShowError1Command(throwable)
        viewCommands.beforeApply(showError1Command)
        if (hasNotView()) return

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(showError1Command)
    }

    /**
     * The 1 in the name separates it from the String overload's command; both carry the tag
     * showError.
     */
    inner class ShowError1Command(val throwable: Throwable) :
        ViewCommand<RegistrationFragmentView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * The callback lambda is stored in the command, so a queued alert keeps a reference to it
     * until delivered and hands it to whichever view receives the command.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val showErrorAlert1Command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(showErrorAlert1Command)
        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(showErrorAlert1Command)
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<RegistrationFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * key may be null; it is stored and forwarded as given.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val showProgress1Command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(showProgress1Command)
        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(showProgress1Command)
    }

    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<RegistrationFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showProgress(visible, key)
        }
    }
}
