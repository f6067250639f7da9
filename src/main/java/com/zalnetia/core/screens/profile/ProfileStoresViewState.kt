/*
 * Implements ProfileStoresView by wrapping each call in a command object, handing it to Moxy's
 * command queue and then forwarding it to every attached view. Each method follows the same order:
 * build the command, let its strategy update the queue in beforeApply, return if no view is
 * attached, call each view, then call afterApply. Commands left in the queue are replayed when a
 * view attaches, so a call made while the screen is detached still reaches the view unless its
 * strategy skips it.
 */
package com.zalnetia.core.screens.profile

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `ProfileStoresView$$State`: MvpViewState<ProfileStoresView>(), ProfileStoresView {


    /**
     * The LiveData handle itself, null included, is stored in the command and passed on unchanged;
     * the view observes it, so the command holds no copy of the list.
     */
    override fun showUserStores(stores: LiveData<List<Store>>?) {
        val command =
            ShowUserStoresCommand(
                stores
            )
        // beforeApply runs before the view check, so under OneExecutionStateStrategy the command
        // is appended to the queue even when no view is attached, and a view that attaches later
        // has it replayed.
        viewCommands.beforeApply(command)

        // Returning here with no view skips afterApply, which is what leaves a one-execution
        // command waiting in the queue.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUserStores(stores)
        }

        // For OneExecutionStateStrategy, afterApply removes the command that beforeApply queued,
        // because the attached views have already run it; without this step it would run again on
        // the next attach.
        viewCommands.afterApply(command)
    }

    /**
     * Holds one call's arguments so the call can be replayed on a view that attaches later; the
     * string tag names the view method.
     */
    inner class ShowUserStoresCommand(val stores: LiveData<List<Store>>?) :
        ViewCommand<ProfileStoresView>("showUserStores", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showUserStores(stores)
        }
    }


    /**
     * Here the stores argument is non-null. Example: calling showAllStores(a) and then
     * showAllStores(b) while detached leaves both queued, and an attaching view receives a, then
     * b.
     */
    override fun showAllStores(stores: LiveData<List<Store>>) {
        val command =
            ShowAllStoresCommand(
                stores
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAllStores(stores)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowAllStoresCommand(val stores: LiveData<List<Store>>) :
        ViewCommand<ProfileStoresView>("showAllStores", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showAllStores(stores)
        }
    }


    /**
     * If no view is attached, the navigation waits in the queue, runs on the next attach and is
     * then removed, so it does not repeat.
     */
    override fun goToRegistration() {
        val command =
            GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToRegistration()
        }

        viewCommands.afterApply(command)
    }

     inner class GoToRegistrationCommand() :
        ViewCommand<ProfileStoresView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.goToRegistration()
        }
    }





    override fun showConsents() {
        val command =
            ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowConsentsCommand() :
        ViewCommand<ProfileStoresView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showConsents()
        }
    }






    /**
     * ShowErrorCommand uses SkipStrategy, which leaves the queue unchanged: an error reported
     * while no view is attached is dropped, and one shown to attached views is never replayed.
     */
    override fun showError(throwable: Throwable) {
        val command =
            ShowErrorCommand(
                throwable
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<ProfileStoresView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showError(throwable)
        }
    }


    override fun showErrorAlert(message: String) {
        val command =
            ShowErrorAlertCommand(
                message
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<ProfileStoresView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showErrorAlert(message)
        }
    }


    /**
     * The command class for this overload carries a 1 suffix to tell it apart from
     * ShowErrorAlertCommand, but it keeps the same showErrorAlert tag; the queued command keeps
     * the lambda referenced until a view has run it.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command =
            ShowErrorAlert1Command(
                message,
                onPositiveButtonClick
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<ProfileStoresView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }


    override fun showMessage(message: String) {
        val command =
            ShowMessageCommand(
                message
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<ProfileStoresView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showMessage(message)
        }
    }


    /**
     * Progress toggles are not merged: showProgress(true) followed by showProgress(false) while
     * detached queues two commands, and an attaching view runs both in that order, ending hidden.
     */
    override fun showProgress(visible: Boolean) {
        val command =
            ShowProgressCommand(
                visible
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<ProfileStoresView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * In the keyed overload the key may be null and is passed through unchanged.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command =
            ShowProgress1Command(
                visible,
                key
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<ProfileStoresView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileStoresView) {
            mvpView.showProgress(visible, key)
        }
    }

}
