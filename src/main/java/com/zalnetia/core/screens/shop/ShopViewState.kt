/*
 * Implements ShopView as a Moxy view state between a presenter and its attached views. Each method
 * wraps its arguments in a command, lets viewCommands apply that command's strategy in
 * beforeApply, forwards the call to every view in views, then calls afterApply. The inner command
 * classes keep the arguments so apply can replay a queued call on a view that attaches later.
 * Methods other than the three ShopView declares come from BaseView.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.model.ShopOfferModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `ShopView$$State` : MvpViewState<ShopView>(), ShopView {
    /**
     * Under OneExecutionStateStrategy, beforeApply appends the command and afterApply removes it,
     * so the call reaches views once: immediately if any are attached, otherwise when the next
     * view attaches and the queue is replayed.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        this.viewCommands.beforeApply(command)

        // Returning before afterApply is what keeps the command queued while no view is attached;
        // every method here follows this same order.
        if (hasNotView()) return

        for (view in this.views) {
            view.goToRegistration()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The queued command holds this LiveData reference, not its current list, so a view attaching
     * later observes whatever the LiveData then holds.
     */
    override fun initCategories(list: LiveData<List<ShopCategoryModel>>) {
        val command = InitCategoriesCommand(list)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.initCategories(list)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * Same flow as initCategories, for the offers LiveData.
     */
    override fun initOffers(list: LiveData<List<ShopOfferModel>>) {
        val command = InitOffersCommand(list)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.initOffers(list)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * A selected offer sent while no view is attached waits in the queue and is delivered once to
     * the next view.
     */
    override fun onClickSelectedOffer(offer: ShopOfferModel) {
        val command = OnClickSelectedOfferCommand(offer)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in this.views) {
            view.onClickSelectedOffer(offer)
        }

        this.viewCommands.afterApply(command)
    }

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
     * ShowErrorCommand uses SkipStrategy, whose beforeApply and afterApply leave the queue
     * untouched, so an error raised with no view attached is dropped, not replayed.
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
     * The callback is stored in the command, so it stays reachable until the command has run on a
     * view.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command =
            ShowErrorAlert1Command(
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
     * key is nullable and handed to views unchanged.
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
     * Inner classes, so each command also holds a reference to this view state alongside its own
     * arguments.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<ShopView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<ShopView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.showConsents()
        }
    }

    /**
     * Both showErrorAlert commands carry the same tag string and differ only in class and fields.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<ShopView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<ShopView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * The one command in this class built with SkipStrategy instead of OneExecutionStateStrategy.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<ShopView>(
        "showError",
        SkipStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<ShopView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Shares the showProgress tag with ShowProgressCommand; apply passes key through as given,
     * null included.
     */
    inner class ShowProgress1Command(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<ShopView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean
    ) : ViewCommand<ShopView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Replays the selected offer to whichever view apply is called with.
     */
    inner class OnClickSelectedOfferCommand(
        val offer: ShopOfferModel
    ) : ViewCommand<ShopView>(
        "onClickSelectedOffer",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.onClickSelectedOffer(offer)
        }
    }

    /**
     * apply hands the attaching view the same LiveData instance the caller passed in.
     */
    inner class InitCategoriesCommand(
        val list: LiveData<List<ShopCategoryModel>>
    ) : ViewCommand<ShopView>(
        "initCategories",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.initCategories(list)
        }
    }

    /**
     * Mirrors InitCategoriesCommand for offers.
     */
    inner class InitOffersCommand(
        val list: LiveData<List<ShopOfferModel>>
    ) : ViewCommand<ShopView>(
        "initOffers",
        OneExecutionStateStrategy::class.java
    ) {


        override fun apply(mvpView: ShopView) {
            mvpView.initOffers(list)
        }
    }
}
