/*
 * Sits between a presenter and any attached HomeView screens, recording each call as a command and
 * forwarding it to the screens attached at that moment. Every override follows the same sequence:
 * build a command holding the arguments, let viewCommands apply that command's strategy to its
 * queue, stop if no view is attached, call the method on each attached view, then let the strategy
 * react to the finished run. The queue in viewCommands is the shared state. When a view attaches
 * later, Moxy replays the queued commands through their apply methods, so each command's strategy
 * decides what a newly attached screen sees.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements HomeView itself so a presenter can call it like a view; MvpViewState keeps the views
 * set up to date as screens attach and detach.
 */
open class `HomeView$$State` : MvpViewState<HomeView>(), HomeView {
    
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // beforeApply runs whether or not a view is attached, so a call made while no screen is
        // present is still queued: any earlier goToRegistration command is dropped and this one
        // goes to the end.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply; the queued command waits for the next attach and is
        // then replayed through GoToRegistrationCommand.apply.
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.goToRegistration()
        }
        // afterApply lets the strategy adjust the queue after the views ran the command; under
        // AddToEndSingleStrategy the command stays queued for later replays.
        viewCommands.afterApply(command)
    }
    
    /**
     * The string is the command tag, and AddToEndSingleStrategy removes queued commands with the
     * same tag, so only the latest goToRegistration survives.
     */
    inner class GoToRegistrationCommand: ViewCommand<HomeView>("goToRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.goToRegistration()
        }
    }
    
    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * Stays queued after running, so each view that attaches again calls showConsents again.
     */
    inner class ShowConsentsCommand: ViewCommand<HomeView>("showConsents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showConsents()
        }
    }
    
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * Shares the tag showErrorAlert with ShowErrorAlertCommand, so the two overloads replace each
     * other: showErrorAlert("a", cb) followed by showErrorAlert("b") leaves only the second
     * command, and a re-attached view shows only alert b.
     */
    inner class ShowErrorAlert1Command(
        @JvmField val message: String,
        @JvmField val onPositiveButtonClick: () -> Unit
    ): ViewCommand<HomeView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
        /**
         * The callback captured at call time is replayed as is, so a later view receives the same
         * lambda the presenter passed in.
         */
        override fun apply(mvpView: HomeView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
    
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }
    
    inner class ShowErrorAlertCommand(
        @JvmField val message: String
    ): ViewCommand<HomeView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showErrorAlert(message)
        }
    }
    
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * SkipStrategy keeps nothing in the queue, so an error raised while no view is attached is
     * dropped, and a view that attaches later never sees it.
     */
    inner class ShowErrorCommand(
        @JvmField val throwable: Throwable
    ): ViewCommand<HomeView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showError(throwable)
        }
    }
    
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * Only the last message stays queued; earlier messages sent while no view was attached are
     * never shown.
     */
    inner class ShowMessageCommand(
        @JvmField val message: String
    ): ViewCommand<HomeView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showMessage(message)
        }
    }
    
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * Same tag as ShowProgressCommand, so the one- and two-argument overloads overwrite each
     * other: showProgress(true, "load") then showProgress(false) leaves just the false command for
     * replay. A null key is stored and forwarded unchanged.
     */
    inner class ShowProgress1Command(
        @JvmField val visible: Boolean,
        @JvmField val key: String?
    ): ViewCommand<HomeView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showProgress(visible, key)
        }
    }
    
    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showProgress(visible)
        }
        viewCommands.afterApply(command)
    }
    
    inner class ShowProgressCommand(
        @JvmField val visible: Boolean
    ): ViewCommand<HomeView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showProgress(visible)
        }
    }
    
    override fun openCoffeeReview() {
        val command = OpenCoffeeReviewCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.openCoffeeReview()
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * OneExecutionStateStrategy queues the command and removes it in afterApply once a view runs
     * it, so navigation happens once: at once if a view is attached, otherwise on the next attach,
     * and never again after that.
     */
    inner class OpenCoffeeReviewCommand: ViewCommand<HomeView>("openCoffeeReview", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openCoffeeReview()
        }
    }
    
    override fun openRateCoffee() {
        val command = OpenRateCoffeeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.openRateCoffee()
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * Unlike the AddToEndSingle commands, repeated calls are not merged, so two calls made while
     * no view is attached both run on the next attach.
     */
    inner class OpenRateCoffeeCommand: ViewCommand<HomeView>("openRateCoffee", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openRateCoffee()
        }
    }
    
    override fun openLoyaltySection(couponId: Long) {
        val command = OpenLoyaltySectionCommand(couponId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.openLoyaltySection(couponId)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * couponId is stored in the command, so a deferred run opens the coupon requested at call
     * time.
     */
    inner class OpenLoyaltySectionCommand(
        @JvmField val couponId: Long
    ): ViewCommand<HomeView>("openLoyaltySection", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openLoyaltySection(couponId)
        }
    }
    
    override fun openAction() {
        val command = OpenActionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.openAction()
        }
        viewCommands.afterApply(command)
    }
    
    inner class OpenActionCommand: ViewCommand<HomeView>("openAction", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openAction()
        }
    }
    
    override fun openCoupon(couponId: Long) {
        val command = OpenCouponCommand(couponId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.openCoupon(couponId)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * Any Long, including zero or a negative value, is forwarded as given; nothing here checks it.
     */
    inner class OpenCouponCommand(
        @JvmField val couponId: Long
    ): ViewCommand<HomeView>("openCoupon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openCoupon(couponId)
        }
    }
    
    override fun showActionSection(section: LiveData<Coupon>) {
        val command = ShowActionSectionCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showActionSection(section)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * The command holds the LiveData object, not a Coupon, so a view attached later observes the
     * same source and receives its current value rather than the value at call time.
     */
    inner class ShowActionSectionCommand(
        @JvmField val section: LiveData<Coupon>
    ): ViewCommand<HomeView>("showActionSection", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showActionSection(section)
        }
    }
    
    override fun showActivityDescription(activity: LiveData<Coupon>) {
        val command = ShowActivityDescriptionCommand(activity)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showActivityDescription(activity)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * Replay hands every newly attached view the same LiveData instance, so all of them observe
     * one shared source.
     */
    inner class ShowActivityDescriptionCommand(
        @JvmField val activity: LiveData<Coupon>
    ): ViewCommand<HomeView>("showActivityDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showActivityDescription(activity)
        }
    }
    
    override fun showLoyaltyImage(url: LiveData<Coupon>) {
        val command = ShowLoyaltyImageCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showLoyaltyImage(url)
        }
        viewCommands.afterApply(command)
    }
    
    inner class ShowLoyaltyImageCommand(
        @JvmField val url: LiveData<Coupon>
    ): ViewCommand<HomeView>("showLoyaltyImage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showLoyaltyImage(url)
        }
    }
    
    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showSectionData(section)
        }
        viewCommands.afterApply(command)
    }
    
    /**
     * A second call replaces the first in the queue, so only the most recently passed list source
     * is replayed.
     */
    inner class ShowSectionDataCommand(
        @JvmField val section: LiveData<List<Coupon>>
    ): ViewCommand<HomeView>("showSectionData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showSectionData(section)
        }
    }
}
