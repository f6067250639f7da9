/*
 * Relays MapView calls from the presenter to attached views through Moxy's command queue, adding
 * showStores to the common BaseView calls. Each method wraps its arguments in a command, lets
 * viewCommands.beforeApply record it under the command's strategy, and leaves it queued if no view
 * is attached; otherwise it calls every attached view and then calls afterApply. The inner command
 * classes replay a queued call through apply once a view attaches. Every command here uses
 * OneExecutionStateStrategy except showError's, which uses SkipStrategy.
 */
package com.zalnetia.core.screens.map

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `MapView$$State` : MvpViewState<MapView>(), MapView {

    override fun goToRegistration() {
        val command =
            GoToRegistrationCommand()
        // The command is recorded before the view check; if that check returns early, the queued
        // command is what a later-attaching view receives.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so under OneExecutionStateStrategy the command remains
        // queued rather than being discarded.
        if (hasNotView()) return

        for (view in views) {
            view.goToRegistration()
        }

        // afterApply removes the executed command, so a view attaching later does not repeat the
        // navigation.
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command =
            ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showConsents()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command =
            ShowErrorCommand(throwable)
        // SkipStrategy records nothing, so an error raised while no view is attached never reaches
        // one.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(throwable)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command =
            ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command =
            ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command =
            ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command holds the LiveData reference itself, so a replay gives a later view the same
     * observable source rather than a fixed list.
     */
    override fun showStores(stores: LiveData<List<Store>>) {
        val command =
            ShowStoresCommand(stores)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showStores(stores)
        }

        // Once removed here, the stores reach a newly attached view only through a fresh
        // showStores call, such as the one the presenter makes in attachView.
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(
        message: String,
        onPositiveButtonClick: () -> Unit
    ) {
        // The callback is stored with the message, so a delayed alert still runs the presenter's
        // handler when its button is clicked.
        val command =
            ShowErrorAlert1Command(
                message,
                onPositiveButtonClick
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(
        visible: Boolean,
        key: String?
    ) {
        // A null key is stored and forwarded as is.
        val command =
            ShowProgress1Command(
                visible,
                key
            )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    inner class GoToRegistrationCommand :
        ViewCommand<MapView>(
            "goToRegistration", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<MapView>(
            "showConsents", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showConsents()
        }
    }

    /**
     * SkipStrategy, unlike the other commands here, means this command is never queued, so its
     * apply runs only if a queue replays it.
     */
    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<MapView>(
            "showError", SkipStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<MapView>(
            "showErrorAlert", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<MapView>(
            "showMessage", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<MapView>(
            "showProgress", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * The store command is queued like the others and runs once on the first view that attaches.
     */
    inner class ShowStoresCommand(val stores: LiveData<List<Store>>) :
        ViewCommand<MapView>(
            "showStores", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showStores(stores)
        }
    }

    /**
     * It shares the "showErrorAlert" tag with ShowErrorAlertCommand; OneExecutionStateStrategy
     * tracks each command object separately, so both overloads can be queued together.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) :
        ViewCommand<MapView>(
            "showErrorAlert", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    /**
     * This carries the optional key next to the visibility flag, so the two showProgress overloads
     * stay separate commands.
     */
    inner class ShowProgress1Command(
        val visible: Boolean,
        val key: String?
    ) :
        ViewCommand<MapView>(
            "showProgress", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: MapView) {
            mvpView.showProgress(visible, key)
        }
    }
}
