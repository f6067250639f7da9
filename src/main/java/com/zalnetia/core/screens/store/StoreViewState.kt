/*
 * Implements StoreView as a Moxy view state that queues calls for the store screen's views. Each
 * method builds a command, runs beforeApply so viewCommands can record it per the command's
 * strategy, calls every attached view, and finally runs afterApply. Nested command classes store
 * the arguments so a call made while no view is attached can be replayed through apply when one
 * attaches. showStore and showStores are StoreView's own methods; the rest come from BaseView.
 */
package com.zalnetia.core.screens.store

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `StoreView$$State` : MvpViewState<StoreView>(), StoreView {
    /**
     * With OneExecutionStateStrategy the command is added in beforeApply and removed in
     * afterApply, so it runs once, either now or on the next view attach.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        this.viewCommands.beforeApply(command)

        // Leaving before afterApply keeps the command in the queue; without a view nothing is
        // called yet.
        if (hasNotView()) return

        for (view in this.views) {
            view.goToRegistration()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * showConsents follows the same queue-then-dispatch order with no arguments to keep.
     */
    override fun showConsents() {
        val command = ShowConsentsCommand()
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showConsents()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * Goes through SkipStrategy, which records nothing, so with no view attached this error is
     * never shown.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showError(throwable)
        }

        this.viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showErrorAlert(message)
        }

        this.viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showMessage(message)
        }

        this.viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showProgress(visible)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The queued command keeps the LiveData reference, so a view attaching later observes it
     * rather than a stored value.
     */
    override fun showStore(store: LiveData<Store>) {
        val command = ShowStoreCommand(store)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showStore(store)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * StorePresenter sends both its query and no-query results through this one method.
     */
    override fun showStores(stores: LiveData<List<Store>>) {
        val command = ShowStoresCommand(stores)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showStores(stores)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The positive-button callback lives in the queued command until the command runs on a view.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(
            message,
            onPositiveButtonClick
        )
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * key may be null and reaches views as is.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.showProgress(visible, key)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * Commands are inner classes, so each carries a reference to this view state besides its
     * fields.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<StoreView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<StoreView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StoreView) {
            mvpView.showConsents()
        }
    }

    /**
     * Same showErrorAlert tag as ShowErrorAlertCommand; the two differ in class and in whether a
     * callback is kept.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<StoreView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<StoreView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Only command here using SkipStrategy; all others use OneExecutionStateStrategy.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<StoreView>(
        "showError",
        SkipStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<StoreView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Shares the showProgress tag with ShowProgressCommand and adds the nullable key.
     */
    inner class ShowProgress1Command(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<StoreView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean
    ) : ViewCommand<StoreView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * apply reissues the single-store LiveData to the view it is given.
     */
    inner class ShowStoreCommand(
        val store: LiveData<Store>
    ) : ViewCommand<StoreView>(
        "showStore",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showStore(store)
        }
    }

    /**
     * apply reissues the store-list LiveData to the view it is given.
     */
    inner class ShowStoresCommand(
        val stores: LiveData<List<Store>>
    ) : ViewCommand<StoreView>(
        "showStores",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: StoreView) {
            mvpView.showStores(stores)
        }
    }
}
