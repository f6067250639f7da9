/*
 * Implements ProfileView by turning each call into a queued command and forwarding it to every
 * attached view. Each method runs in this order: beforeApply, the check for views, the view calls,
 * then afterApply. Three strategies appear here. showUser, showGroups and initConsents use
 * AddToEndSingleStrategy, so only the newest of each stays queued and is replayed on every attach.
 * showError uses SkipStrategy and is never queued. The remaining commands use
 * OneExecutionStateStrategy and are kept only until some view has run them.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {


    /**
     * Example: showUser(a) is called while detached, then showUser(b); beforeApply for b removes
     * the queued a and appends b, so an attaching view receives only b.
     */
    override fun showUser(user: User) {
        val command =
            ShowUserCommand(
                user
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUser(user)
        }

        // For AddToEndSingleStrategy, afterApply leaves the command in the queue, so the user is
        // shown again whenever a view is recreated and reattached.
        viewCommands.afterApply(command)
    }

    /**
     * The User reference stays held for as long as this command is queued, which means until a
     * newer showUser call replaces it.
     */
    inner class ShowUserCommand(val user: User) :
        ViewCommand<ProfileView>("showUser", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showUser(user)
        }
    }








    /**
     * Replaces any queued groups command with this one; an empty list is queued and delivered like
     * any other list.
     */
    override fun showGroups(groups: List<Group>) {
        val command =
            ShowGroupsCommand(
                groups
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showGroups(groups)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowGroupsCommand(val groups: List<Group>) :
        ViewCommand<ProfileView>("showGroups", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showGroups(groups)
        }
    }


    /**
     * Keeps and replaces its command the same way as showGroups, so a re-attached view gets the
     * latest consent list without another call.
     */
    override fun initConsents(consents: List<Consent>) {
        val command =
            InitConsentsCommand(
                consents
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.initConsents(consents)
        }

        viewCommands.afterApply(command)
    }

    inner class InitConsentsCommand(val consents: List<Consent>) :
        ViewCommand<ProfileView>("initConsents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.initConsents(consents)
        }
    }

    /**
     * This is one-shot navigation: with no view attached the command waits, runs on the next
     * attach and is then removed, so a later reattach does not navigate twice.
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
        ViewCommand<ProfileView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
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
        ViewCommand<ProfileView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showConsents()
        }
    }




    /**
     * SkipStrategy keeps nothing in the queue, so an error reported while the view is detached is
     * lost and is not shown later.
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
        ViewCommand<ProfileView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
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
        ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showErrorAlert(message)
        }
    }


    /**
     * The callback lambda is stored in ShowErrorAlert1Command, and while that command is queued it
     * keeps whatever the lambda captures reachable.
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
        ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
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
        ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(message)
        }
    }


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
        ViewCommand<ProfileView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Both showProgress overloads queue separate one-shot commands under the same tag, so keyed
     * and unkeyed calls made while detached are replayed in the order they were made.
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
        ViewCommand<ProfileView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * This signal is one-shot even though the groups list persists: a reattached view gets the
     * latest groups through ShowGroupsCommand but not a repeat of this call.
     */
    override fun groupUpdated(enabled: Boolean) {
        val command =
            GroupUpdatedCommand(
                enabled
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.groupUpdated(enabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Its strategy, OneExecutionStateStrategy, matches the explicit annotation on groupUpdated in
     * ProfileView.
     */
    inner class GroupUpdatedCommand(val enabled: Boolean) :
        ViewCommand<ProfileView>("groupUpdated", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.groupUpdated(enabled)
        }
    }

}
