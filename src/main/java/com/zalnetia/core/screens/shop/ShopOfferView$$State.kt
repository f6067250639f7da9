/*
 * Moxy view-state proxy for ShopOfferView: each interface call is wrapped in a ViewCommand,
 * registered with viewCommands, sent to every attached view, then handed back to the queue.
 * Commands with OneExecutionStateStrategy stay queued while no view is attached, run once when one
 * attaches, and are then dropped. showError uses SkipStrategy, so it reaches only the views
 * attached at call time. The presenter calls these methods, and the nested command classes hold
 * the arguments so a later replay can call apply with the same values.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.StoreId
import io.reactivex.Single
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements ShopOfferView by recording calls. The views and viewCommands come from MvpViewState,
 * which replays queued commands when a view attaches.
 */
class `ShopOfferView$$State`: MvpViewState<ShopOfferView>(), ShopOfferView {
    /**
     * The name string is the command's tag, and apply repeats the original call on one view with
     * the stored argument.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<ShopOfferView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showMessage(message)
        }
    }
    inner class GoToRegistrationCommand : ViewCommand<ShopOfferView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * The LiveData, Single and MutableLiveData arguments are held by reference, so a replayed
     * command hands the view the same object the presenter passed, not a snapshot of its value.
     */
    inner class InitShopOfferCommand(val shopOfferModel: LiveData<ShopOfferModel>) : ViewCommand<ShopOfferView>("initShopOffer", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.initShopOffer(shopOfferModel)
        }
    }

    inner class CheckPaymentCommand(val bool: Single<Boolean>) : ViewCommand<ShopOfferView>("checkPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.checkPayment(bool)
        }
    }

    inner class CheckPromoCodeCommand(val promoCodeVerify: MutableLiveData<GetPromoCodeVerifyResponse>) : ViewCommand<ShopOfferView>("checkPromoCode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.checkPromoCode(promoCodeVerify)
        }
    }

    inner class GetPaymentConfigurationCommand(val resp: MutableLiveData<GetPaymentConfigurationResponse>) : ViewCommand<ShopOfferView>("getPaymentConfiguration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.getPaymentConfiguration(resp)
        }
    }

    /**
     * message may be null and is stored and passed through unchanged, so the interface default of
     * null only takes effect at the caller.
     */
    inner class ProcessShopBasketCommand(val success: Boolean, val message: String?) : ViewCommand<ShopOfferView>("processShopBasket", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.processShopBasket(success, message)
        }
    }

    inner class GetStoreIdAndSendConfirmCommand(val resp: LiveData<List<StoreId>>) : ViewCommand<ShopOfferView>("getStoreIdAndSendConfirm", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.getStoreIdAndSendConfirm(resp)
        }
    }

    /**
     * SkipStrategy keeps nothing in the queue, so an error raised while no view is attached is
     * never replayed.
     */
    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<ShopOfferView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowConsentsCommand : ViewCommand<ShopOfferView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ShopOfferView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Shares the tag "showErrorAlert" with ShowErrorAlertCommand. The separate class keeps the two
     * overloads apart, since OneExecutionStateStrategy does not look at tags. The lambda, and
     * whatever it captures, is kept until the command runs.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<ShopOfferView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<ShopOfferView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Two-argument showProgress overload, sharing the "showProgress" tag with ShowProgressCommand.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<ShopOfferView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopOfferView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Every override below follows the same order: build the command, register it, stop if no view
     * is attached, call each view directly, then let the strategy drop the command.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // beforeApply lets the strategy queue the command, and OneExecutionStateStrategy appends
        // it so a view attaching later still receives it.
        viewCommands.beforeApply(command)
        // With no view, the method returns before afterApply, so the command stays queued and runs
        // once on the next attach. For example, if goToRegistration is called while the screen is
        // being recreated, the new view navigates when it attaches.
        if (hasNotView()) {
            return
        }
        // Views are called directly rather than through command.apply, which gives the same call.
        for (view in views) {
            view.goToRegistration()
        }
        // afterApply removes the command under OneExecutionStateStrategy, so views that attach
        // later do not repeat the navigation.
        viewCommands.afterApply(command)
    }

    override fun initShopOffer(shopOfferModel: LiveData<ShopOfferModel>) {
        val command = InitShopOfferCommand(shopOfferModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initShopOffer(shopOfferModel)
        }
        viewCommands.afterApply(command)
    }

    override fun checkPayment(bool: Single<Boolean>) {
        val command = CheckPaymentCommand(bool)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.checkPayment(bool)
        }
        viewCommands.afterApply(command)
    }

    override fun checkPromoCode(promoCodeVerify: MutableLiveData<GetPromoCodeVerifyResponse>) {
        val command = CheckPromoCodeCommand(promoCodeVerify)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.checkPromoCode(promoCodeVerify)
        }
        viewCommands.afterApply(command)
    }

    override fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>) {
        val command = GetPaymentConfigurationCommand(resp)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.getPaymentConfiguration(resp)
        }
        viewCommands.afterApply(command)
    }

    override fun processShopBasket(success: Boolean, message: String?) {
        val command = ProcessShopBasketCommand(success, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.processShopBasket(success, message)
        }
        viewCommands.afterApply(command)
    }

    override fun getStoreIdAndSendConfirm(resp: LiveData<List<StoreId>>) {
        val command = GetStoreIdAndSendConfirmCommand(resp)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.getStoreIdAndSendConfirm(resp)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        // Under SkipStrategy, beforeApply and afterApply leave the queue untouched, so only the
        // loop below delivers the error.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(throwable)
        }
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

    /**
     * Mapped to ShowErrorAlert1Command so that a replay calls the two-argument overload.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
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

    override fun showProgress(visible: Boolean) {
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

    /**
     * key is nullable and forwarded as is. This overload and the one-argument form queue separate
     * commands, so both can be pending at once.
     */
    override fun showProgress(visible: Boolean, key: String?) {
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
     * One-shot like the others: a message sent while no view is attached is shown once on the next
     * attach and not again after that.
     */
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

}
