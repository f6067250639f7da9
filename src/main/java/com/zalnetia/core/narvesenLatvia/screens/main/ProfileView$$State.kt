/*
 * Queues ProfileView calls for a Moxy presenter so that views attaching later, or attaching again,
 * still get the right screen state. Each override wraps its arguments in a command and passes it
 * to viewCommands.beforeApply, where the command's strategy decides whether it is queued. It then
 * forwards the call to every attached view and finally calls afterApply. With no view attached,
 * the method returns before afterApply, so a queued command stays queued and Moxy replays it on
 * the next attach.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The presenter calls these methods in place of the view; the views list inherited from
 * MvpViewState holds whichever views are attached at that moment.
 */
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // Queuing comes before the attach check, so a call made while no view is attached is still
        // kept for replay as far as its strategy allows.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued and runs once when a
        // view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        // For OneExecutionStateStrategy afterApply removes the command, so a view attaching later
        // does not see it again.
        viewCommands.afterApply(command)
    }

    override fun groupUpdated(enabled: Boolean) {
        val command = GroupUpdatedCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.groupUpdated(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun initConsents(consents: List<Consent>) {
        // AddToEndSingleStrategy drops any earlier queued command with the same tag, so a
        // re-attached view receives only the latest consents list.
        val command = InitConsentsCommand(consents)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.initConsents(consents)
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        // SkipStrategy keeps nothing, so an error raised while no view is attached is dropped
        // rather than shown later.
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showGroups(groups: List<Group>) {
        // As with consents, only the newest groups list is kept for replay.
        val command = ShowGroupsCommand(groups)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showGroups(groups)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        // Each visibility change is queued separately and run once. A view that attaches after
        // showProgress(true) and then showProgress(false) receives both, in that order.
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showUser(user: User) {
        // Only the most recent user is kept for replay.
        val command = ShowUserCommand(user)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showUser(user)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // This overload reuses the showErrorAlert tag; the command holds the lambda, so a queued
        // alert keeps its callback until it runs.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    override fun openPointsStatus() {
        val command = OpenPointsStatusCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openPointsStatus()
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        // Shares the showProgress tag with the one-argument overload; key is passed through
        // unchanged and may be null.
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * For each command class, the tag and strategy class passed to ViewCommand decide how
     * viewCommands stores it, and apply simply repeats the call on a view.
     */
    inner class GoToRegistrationCommand : ViewCommand<ProfileView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * The flag is captured at call time, so the replayed call sees the same value.
     */
    inner class GroupUpdatedCommand(val enabled: Boolean) : ViewCommand<ProfileView>("groupUpdated", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.groupUpdated(enabled)
        }
    }

    inner class InitConsentsCommand(val consents: List<Consent>) : ViewCommand<ProfileView>("initConsents", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.initConsents(consents)
        }
    }

    inner class OpenPointsStatusCommand : ViewCommand<ProfileView>("openPointsStatus", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.openPointsStatus()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<ProfileView>("showConsents", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<ProfileView>("showError", SkipStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowGroupsCommand(val groups: List<Group>) : ViewCommand<ProfileView>("showGroups", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showGroups(groups)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<ProfileView>("showProgress", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showProgress(visible)
        }
    }

    inner class ShowUserCommand(val user: User) : ViewCommand<ProfileView>("showUser", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showUser(user)
        }
    }

    /**
     * Shares the showErrorAlert tag with ShowErrorAlertCommand but is a separate class, so each
     * overload replays with its own arguments.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<ProfileView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * Captures the nullable key alongside visible, so replay calls the two-argument overload, not
     * the one-argument one.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<ProfileView>("showProgress", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: ProfileView) {
            mvpView.showProgress(visible, key)
        }
    }
}
