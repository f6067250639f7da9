/*
 * Records each TermsFragmentView call as a Moxy view command and passes it to the attached views,
 * so a presenter can call view methods whether or not a screen is attached. Each override builds a
 * command that holds its arguments and hands it to viewCommands.beforeApply, where the command's
 * strategy may queue it. If no view is attached it returns early; otherwise it calls the same
 * method on every view in views and then calls afterApply. The inner command classes replay a
 * stored call on a view later, each carrying a method tag and a strategy class. All use
 * OneExecutionStateStrategy except showError, which uses SkipStrategy.
 */
package com.zalnetia.core.screens.terms

import android.text.Spanned
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Serves as the TermsFragmentView the presenter talks to: views holds the attached views, and
 * viewCommands is the queue Moxy replays to a view when it attaches.
 */
open class `TermsFragmentView$$State` : MvpViewState<TermsFragmentView>(), TermsFragmentView {
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // beforeApply must run before the attachment check, because under
        // OneExecutionStateStrategy this is where the command enters the queue, so a call made
        // while detached is still waiting when a view attaches.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which leaves the queued command in place for replay;
        // only the attached path reaches afterApply.
        if (hasNotView()) {
            return
        }

        // Each attached view gets the call directly; with two attached views, for example,
        // goToRegistration runs twice, once per view, before the command is released.
        for (view in views) {
            view.goToRegistration()
        }
        // afterApply lets the strategy drop the command now that it has run, so a view attaching
        // later is not sent to registration a second time.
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

    override fun showContent(title: Spanned, text: Spanned) {
        // Both Spanned values stay referenced by the command until it is replayed or released.
        val command = ShowContentCommand(title, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showContent(title, text)
        }
        viewCommands.afterApply(command)
    }

    override fun showEnterPinScreen(userId: String, birthday: Long, consentId: Long, store: Long?) {
        // store may be null and reaches the view unchanged, both now and on replay.
        val command = ShowEnterPinScreenCommand(userId, birthday, consentId, store)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEnterPinScreen(userId, birthday, consentId, store)
        }
        viewCommands.afterApply(command)
    }

    override fun showEnterPinScreenWithPinOnItsWay(userId: String, birthday: Long, consentId: Long, store: Long?) {
        // Views that keep the interface's empty default body do nothing on this call, whether it
        // is delivered now or replayed.
        val command = ShowEnterPinScreenWithPinOnItsWayCommand(userId, birthday, consentId, store)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEnterPinScreenWithPinOnItsWay(userId, birthday, consentId, store)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        // ShowErrorCommand uses SkipStrategy, so beforeApply does not queue it; an error raised
        // while no view is attached is dropped rather than shown later.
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

    override fun showPinOnItsWayMessage() {
        val command = ShowPinOnItsWayMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPinOnItsWayMessage()
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        // Every toggle is queued separately: showProgress(true) followed by showProgress(false)
        // while detached replays both, in that order, once a view attaches.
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

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The overload with a click callback has its own command class, but its tag is
        // "showErrorAlert", the same as the one-argument version's.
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

    override fun showPinOnItsWayMessage(onPositiveButtonClick: () -> Unit) {
        // The queued command holds onPositiveButtonClick, so whatever that lambda captures stays
        // reachable until the command is replayed and released.
        val command = ShowPinOnItsWayMessage1Command(onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPinOnItsWayMessage(onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        // key may be null and is stored together with visible, so a replay restores the same pair.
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
     * Replays goToRegistration on one view; the first argument is the method tag, and
     * OneExecutionStateStrategy removes the command once it has run.
     */
    open inner class GoToRegistrationCommand :
            ViewCommand<TermsFragmentView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.goToRegistration()
        }
    }

    open inner class ShowConsentsCommand :
            ViewCommand<TermsFragmentView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showConsents()
        }
    }

    open inner class ShowContentCommand(val title: Spanned,
                                        val text: Spanned) :
            ViewCommand<TermsFragmentView>("showContent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showContent(title, text)
        }
    }

    open inner class ShowEnterPinScreenCommand(val userId: String,
                                               val birthday: Long,
                                               val consentId: Long,
                                               val store: Long?) :
            ViewCommand<TermsFragmentView>("showEnterPinScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showEnterPinScreen(userId, birthday, consentId, store)
        }
    }

    open inner class ShowEnterPinScreenWithPinOnItsWayCommand(val userId: String,
                                                              val birthday: Long,
                                                              val consentId: Long,
                                                              val store: Long?) :
            ViewCommand<TermsFragmentView>("showEnterPinScreenWithPinOnItsWay", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showEnterPinScreenWithPinOnItsWay(userId, birthday, consentId, store)
        }
    }

    open inner class ShowErrorCommand(val throwable: Throwable) :
            ViewCommand<TermsFragmentView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showError(throwable)
        }
    }

    open inner class ShowErrorAlertCommand(val message: String) :
            ViewCommand<TermsFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showErrorAlert(message)
        }
    }

    open inner class ShowMessageCommand(val message: String) :
            ViewCommand<TermsFragmentView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showMessage(message)
        }
    }

    open inner class ShowPinOnItsWayMessageCommand
        : ViewCommand<TermsFragmentView>("showPinOnItsWayMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showPinOnItsWayMessage()
        }
    }

    open inner class ShowProgressCommand(val visible: Boolean) :
            ViewCommand<TermsFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Replays the two-argument showErrorAlert with the stored message and callback; its tag and
     * strategy match ShowErrorAlertCommand's.
     */
    open inner class ShowErrorAlert1Command(val message: String,
                                            val onPositiveButtonClick: () -> Unit) :
            ViewCommand<TermsFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * Its tag matches ShowPinOnItsWayMessageCommand's, though it calls the overload that takes a
     * callback.
     */
    open inner class ShowPinOnItsWayMessage1Command(val onPositiveButtonClick: () -> Unit) :
            ViewCommand<TermsFragmentView>("showPinOnItsWayMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showPinOnItsWayMessage(onPositiveButtonClick)
        }
    }

    /**
     * Replays the two-argument showProgress with the stored visible flag and nullable key.
     */
    open inner class ShowProgress1Command(val visible: Boolean,
                                          val key: String?) :
            ViewCommand<TermsFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showProgress(visible, key)
        }
    }
}
