/*
 * Relays each view call from the presenter to the attached registration views, and remembers it
 * for views that attach later. Each method wraps its arguments in a ViewCommand and hands it to
 * viewCommands.beforeApply, so the strategy can queue it. It then calls the same method on every
 * view in views, and calls afterApply so the strategy can drop or keep the command. Commands
 * waiting in the queue are later replayed to a view through each command's apply method.
 */
package com.zalnetia.core.screens.registration

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself, so the presenter can hold this object as its view. The
 * views and viewCommands it inherits from MvpViewState are the attached views and the command
 * queue that every method below shares.
 */
class `RegistrationFragmentView$$State` : MvpViewState<RegistrationFragmentView>(), RegistrationFragmentView {

    /**
     * Captures the title so a replay passes the same value. The tag string and strategy class tell
     * the queue how this command is grouped and when it is removed.
     */
    inner class SetAgeTitleCommand(val title: String) : ViewCommand<RegistrationFragmentView>("setAgeTitle", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setAgeTitle(title)
        }
    }

    override fun setAgeTitle(title: String) {
        val command = SetAgeTitleCommand(title)
        // beforeApply runs even when no view is attached, so the command is queued before delivery
        // is attempted.
        viewCommands.beforeApply(command)

        // Returning here also skips afterApply, so a one-execution command stays queued. For
        // example, a setAgeTitle issued while the screen is being recreated reaches the new view
        // once when it attaches, and is then removed.
        if (hasNotView()) {
            return
        }

        // Attached views get the call directly; the stored command is only used for later replays.
        views.forEach {
            it.setAgeTitle(title)
        }

        // Under OneExecutionStateStrategy, afterApply removes the command just delivered, so a
        // view attaching later does not receive it a second time.
        viewCommands.afterApply(command)
    }

    inner class SetMinimumAgeCommand(val minimumAge: Int) : ViewCommand<RegistrationFragmentView>("setMinimumAge", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setMinimumAge(minimumAge)
        }
    }

    override fun setMinimumAge(minimumAge: Int) {
        val command = SetMinimumAgeCommand(minimumAge)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setMinimumAge(minimumAge)
        }

        viewCommands.afterApply(command)
    }

    /**
     * goToRegistration and the other methods not declared in RegistrationFragmentView's own body
     * come through its BaseView supertype. They follow the same queue pattern.
     */
    inner class GoToRegistrationCommand : ViewCommand<RegistrationFragmentView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.goToRegistration()
        }
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.goToRegistration()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds all four arguments, so a replay shows the consents with the same response, birthday
     * and phone. The interface's empty-list default for listStore is inherited by this override,
     * so a call that omits it records and forwards an empty list.
     */
    inner class ShowConsetsCommand(
        val initResponse: InitializeAppResponse,
        val birthdayTime: Long,
        val phone: String,
        val listStore: List<Store>
    ) : ViewCommand<RegistrationFragmentView>("showConsets", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showConsets(initResponse, birthdayTime, phone, listStore)
        }
    }

    override fun showConsets(
        initResponse: InitializeAppResponse,
        birthdayTime: Long,
        phone: String,
        listStore: List<Store>
    ) {
        val command = ShowConsetsCommand(initResponse, birthdayTime, phone, listStore)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showConsets(initResponse, birthdayTime, phone, listStore)
        }

        viewCommands.afterApply(command)
    }

    /**
     * countryCodePosition is stored and replayed as received; nothing here checks its range.
     */
    inner class SetCountryCodeCommand(val countryCodePosition: Int) : ViewCommand<RegistrationFragmentView>("setCountryCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.setCountryCode(countryCodePosition)
        }
    }

    override fun setCountryCode(countryCodePosition: Int) {
        val command = SetCountryCodeCommand(countryCodePosition)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setCountryCode(countryCodePosition)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps a reference to the given codes list, so a replay forwards that same list object.
     */
    inner class ShowCountryCodesCommand(val codes: List<CCPCountry>) : ViewCommand<RegistrationFragmentView>("showCountryCodes", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showCountryCodes(codes)
        }
    }

    override fun showCountryCodes(codes: List<CCPCountry>) {
        val command = ShowCountryCodesCommand(codes)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCountryCodes(codes)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The only command here built with AddToEndSingleStrategy. beforeApply replaces any queued
     * birthday title with this one, and afterApply leaves it queued. So after three date picks,
     * only the last time is reapplied to each view that attaches.
     */
    inner class ShowBirthdayTitleCommand(val timeInMillis: Long) : ViewCommand<RegistrationFragmentView>("showBirthdayTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showBirthdayTitle(timeInMillis)
        }
    }

    override fun showBirthdayTitle(timeInMillis: Long) {
        val command = ShowBirthdayTitleCommand(timeInMillis)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showBirthdayTitle(timeInMillis)
        }

        viewCommands.afterApply(command)
    }

    /**
     * As a one-execution command, a date picker requested while no view is attached opens once on
     * the next attach, not on every attach.
     */
    inner class ShowDatePickerDialogCommand(val initTime: Long) : ViewCommand<RegistrationFragmentView>("showDatePickerDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showDatePickerDialog(initTime)
        }
    }

    override fun showDatePickerDialog(initTime: Long) {
        val command = ShowDatePickerDialogCommand(initTime)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showDatePickerDialog(initTime)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries a string message. The Throwable overload below has its own command class under the
     * same tag.
     */
    inner class ShowErrorCommand(val error: String) : ViewCommand<RegistrationFragmentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showError(error)
        }
    }

    override fun showError(error: String) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(error)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowConsentsCommand : ViewCommand<RegistrationFragmentView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showConsents()
        }
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showConsents()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<RegistrationFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showErrorAlert(message)
        }
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<RegistrationFragmentView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<RegistrationFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showProgress(visible)
        }
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so this command is never queued. A Throwable error raised while no view
     * is attached is lost, and one raised while views are attached reaches only those views.
     */
    inner class ShowError1Command(val throwable: Throwable) : ViewCommand<RegistrationFragmentView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showError(throwable)
        }
    }

    override fun showError(throwable: Throwable) {
        val command = ShowError1Command(throwable)
        // beforeApply is still called, but under SkipStrategy it stores nothing, and afterApply
        // has nothing to remove.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the onPositiveButtonClick lambda with the message, so a replay to a new view wires
     * the same callback. Whatever the lambda captured stays alive while the command is queued.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<RegistrationFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    /**
     * key is forwarded unchanged, null included. This overload has its own command class, separate
     * from the one-argument showProgress.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<RegistrationFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationFragmentView) {
            mvpView.showProgress(visible, key)
        }
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }
}
