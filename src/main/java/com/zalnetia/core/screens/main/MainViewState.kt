/*
 * Records each call a presenter makes on MainView as a command object and forwards it to every
 * attached view, so a view that attaches later can have stored commands replayed. Every override
 * follows the same order: build the command, pass it to viewCommands.beforeApply so the queue's
 * strategy can store or drop it, return early when no view is attached, otherwise call each view
 * and then afterApply. The inner command classes hold the call's arguments and re-issue the call
 * in apply, and each names the strategy the queue uses for it.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Section
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun showSectionName(sectionName: LiveData<List<Section>>) {
        val cmd = ShowSectionNameCommand(sectionName)
        // beforeApply runs before the view check, so a command issued while no view is attached is
        // still queued, unless its strategy skips it, and reaches the view once one attaches.
        viewCommands.beforeApply(cmd)
        // With no view attached, afterApply is not reached for this call; only the queue holds the
        // command.
        if (hasNotView()) return
        for (view in views) {
            view.showSectionName(sectionName)
        }
        // afterApply runs only after every attached view has received the call, so the strategy
        // can adjust the stored queue with delivery already done.
        viewCommands.afterApply(cmd)
    }

    /**
     * goToRegistration, showProgress, showError, showMessage, showErrorAlert and showConsents are
     * not declared in MainView and come from BaseView; they are wrapped here the same way.
     */
    override fun goToRegistration() {
        val cmd = GoToRegistrationCommand()
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        viewCommands.afterApply(cmd)
    }

    override fun showProgress(visible: Boolean) {
        val cmd = ShowProgressCommand(visible)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible)
        }
        viewCommands.afterApply(cmd)
    }

    override fun showUserId(userId: String) {
        val cmd = ShowUserIdCommand(userId)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showUserId(userId)
        }
        viewCommands.afterApply(cmd)
    }

    override fun showError(throwable: Throwable) {
        val cmd = ShowErrorCommand(throwable)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(cmd)
    }

    override fun showMessage(message: String) {
        val cmd = ShowMessageCommand(message)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(cmd)
    }

    /**
     * The two showErrorAlert overloads get separate command classes; this one also stores the
     * click callback, so a replayed alert calls the same lambda.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val cmd = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(cmd)
    }

    override fun showErrorAlert(message: String) {
        val cmd = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(cmd)
    }

    /**
     * The variant with a key uses its own command class, ShowProgress1Command, separate from the
     * one-argument ShowProgressCommand.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val cmd = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(cmd)
    }

    override fun showConsents() {
        val cmd = ShowConsentsCommand()
        viewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(cmd)
    }

    /**
     * Under AddToEndSingleStrategy a newer showUserId command replaces the stored one, so a
     * reattached view gets only the latest user id.
     */
    inner class ShowUserIdCommand(val userId: String) : ViewCommand<MainView>("showUserId",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showUserId(userId)
        }
    }

    inner class ShowSectionNameCommand(val sectionName: LiveData<List<Section>>) :
            ViewCommand<MainView>("showSectionName", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showSectionName(sectionName)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<MainView>("goToRegistration",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<MainView>("showProgress",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * SkipStrategy keeps this command out of the queue, so an error reaches only the views
     * attached at the moment of the call and is never replayed; with no view attached it is lost.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<MainView>("showError",
            SkipStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<MainView>("showMessage",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
            ViewCommand<MainView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
            ViewCommand<MainView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
            ViewCommand<MainView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowConsentsCommand :
            ViewCommand<MainView>("showConsents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showConsents()
        }
    }
}
