/*
 * Records and forwards every StoresView call made by the presenter so Moxy can deliver it to
 * attached views. Each override builds a command holding its arguments and hands it to
 * viewCommands.beforeApply, where the command's strategy decides whether it is queued. It then
 * either returns because no view is attached, or calls the method on every attached view before
 * afterApply. The inner command classes hold the same arguments and replay the call through apply
 * when Moxy later flushes the queue to a view. Commands carry a tag string and a strategy class;
 * all use OneExecutionStateStrategy except ShowErrorCommand, which uses SkipStrategy.
 */
package com.zalnetia.core.screens.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/** view state для StoresView */
class `StoresView$$State` : MvpViewState<StoresView>(), StoresView {

    /**
     * beforeApply must run before the view check: with OneExecutionStateStrategy the command is
     * queued here, so a store click made while no view is attached is kept and delivered when one
     * attaches.
     */
    override fun clickOnSelectedStore(store: Store) {
        val command = ClickOnSelectedStoreCommand(store)
        viewCommands.beforeApply(command)

        // Returning early skips afterApply, so the queued command stays pending instead of being
        // removed.
        if (hasNotView()) return
        for (view in views) {
            view.clickOnSelectedStore(store)
        }

        // afterApply lets the strategy drop the command once every attached view has received it,
        // so a view attaching later does not see the click again.
        viewCommands.afterApply(command)
    }

    override fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>) {
        val command = GetPaymentConfigurationCommand(resp)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.getPaymentConfiguration(resp)
        }

        viewCommands.afterApply(command)
    }

    /**
     * goToRegistration, showConsents, showError, showMessage and both the showProgress and
     * showErrorAlert overloads come from BaseView and are proxied the same way as the screen's own
     * methods.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The LiveData itself is passed, not its value, so the view observes the repository's list; a
     * replay hands over the same LiveData instance.
     */
    override fun initStores(listStores: LiveData<List<Store>>) {
        val command = InitStoresCommand(listStores)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.initStores(listStores)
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

    /**
     * ShowErrorCommand uses SkipStrategy, so beforeApply does not queue it and an error reported
     * while no view is attached is lost rather than shown later.
     */
    override fun showError(throwable: Throwable) {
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
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun showStore(store: LiveData<Store>) {
        val command = ShowStoreCommand(store)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showStore(store)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This overload gets its own command class, ShowErrorAlert1Command, because the argument sets
     * differ; both classes share the tag showErrorAlert.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(command)
    }

    /**
     * As with showErrorAlert, the two-argument overload uses ShowProgress1Command while sharing
     * the tag showProgress; a null key is forwarded unchanged.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This command carries no arguments, so every replay is identical.
     */
    inner class GoToRegistrationCommand :
            ViewCommand<StoresView>("goToRegistration",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.goToRegistration()
        }
    }


    inner class ShowConsentsCommand :
            ViewCommand<StoresView>("showConsents",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showConsents()
        }
    }


    /**
     * onPositiveButtonClick is held by the command until it is applied, so a queued alert keeps
     * the callback alive while no view is attached.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
            ViewCommand<StoresView>("showErrorAlert",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
    }


    inner class ShowErrorAlertCommand(val message: String) :
            ViewCommand<StoresView>("showErrorAlert",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showErrorAlert(message)
        }
    }


    inner class ShowErrorCommand(val throwable: Throwable) :
            ViewCommand<StoresView>("showError",
                    SkipStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showError(throwable)
        }
    }


    inner class ShowMessageCommand(val message: String) :
            ViewCommand<StoresView>("showMessage",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showMessage(message)
        }
    }


    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
            ViewCommand<StoresView>("showProgress",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showProgress(visible, key)
        }
    }


    inner class ShowProgressCommand(val visible: Boolean) :
            ViewCommand<StoresView>("showProgress",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showProgress(visible)
        }
    }


    /**
     * The same MutableLiveData instance is stored and replayed, so a view attached later observes
     * whatever value it holds by then.
     */
    inner class GetPaymentConfigurationCommand(val resp: MutableLiveData<GetPaymentConfigurationResponse>) :
            ViewCommand<StoresView>("getPaymentConfiguration",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.getPaymentConfiguration(resp)
        }
    }


    inner class ShowStoreCommand(val store: LiveData<Store>) :
            ViewCommand<StoresView>("showStore",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.showStore(store)
        }
    }


    /**
     * The Store is held by reference, so a replay delivers the object as it is at apply time.
     */
    inner class ClickOnSelectedStoreCommand(val store: Store) :
            ViewCommand<StoresView>("clickOnSelectedStore",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.clickOnSelectedStore(store)
        }
    }


    inner class InitStoresCommand(val listStores: LiveData<List<Store>>) :
            ViewCommand<StoresView>("initStores",
                    OneExecutionStateStrategy::class.java) {
        override fun apply(view: StoresView) {
            view.initStores(listStores)
        }
    }
}
