/*
 * Implements InviteView for Moxy by turning every view call into a command object that remembers
 * its arguments. Each method hands its command to viewCommands.beforeApply first. If views are
 * attached, it then calls the same method on each of them and finally calls afterApply. The
 * command classes below replay a stored call on a view that attaches later. How long a command is
 * kept depends on its strategy: most here are one-execution, so an undelivered call waits in the
 * queue until a view attaches and is dropped once run, while showError uses the skip strategy and
 * is never queued.
 */
package com.zalnetia.core.screens.invite

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Moxy resolves the view state by the "$$State" class name.
class `InviteView$$State` : MvpViewState<com.zalnetia.core.screens.invite.InviteView>(), com.zalnetia.core.screens.invite.InviteView {

    /**
     * The command is registered before the view check, so with no view attached the early return
     * leaves it queued and it is applied on the next attach. afterApply is reached only after
     * delivery, and for the one-execution strategy it removes the command so it is not replayed
     * again.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * ShowErrorCommand uses the skip strategy, so beforeApply keeps nothing: with no view attached
     * this error is lost, and a view attached later never sees it.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showSectionData(section)
        }
        viewCommands.afterApply(command)
    }

    override fun showSms(template: String) {
        val command = ShowSmsCommand(template)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showSms(template)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload builds ShowErrorAlert1Command, whose numbered name only separates it from the
     * one-argument command; both share the tag "showErrorAlert".
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Same pattern as the one-argument showProgress, but the command also keeps the nullable key
     * so that a replay calls the two-argument overload with it.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The string passed to ViewCommand is the command's tag and the class is its strategy; apply
     * replays the call on one view when the queue is flushed to it.
     */
    inner class GoToRegistrationCommand : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Holds the click lambda itself, so a replayed alert runs the callback captured when the
     * presenter made the call.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showProgress(visible)
        }
    }

    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Keeps the LiveData object rather than its current list, so a view that receives this command
     * later observes whatever the LiveData holds at that time.
     */
    inner class ShowSectionDataCommand(val section: LiveData<List<Coupon>>) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showSectionData(section)
        }
    }

    inner class ShowSmsCommand(val template: String) : ViewCommand<com.zalnetia.core.screens.invite.InviteView>("showSms", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: com.zalnetia.core.screens.invite.InviteView) {
            mvpView.showSms(template)
        }
    }
}
