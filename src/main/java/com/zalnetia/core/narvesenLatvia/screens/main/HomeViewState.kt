/*
 * Implements HomeView as a Moxy view state that records each call as a command and forwards it to
 * whichever views are attached. Every override builds a command, passes it to
 * viewCommands.beforeApply so the queue is updated by that command's strategy, stops there if no
 * view is attached, and otherwise calls each attached view before afterApply. Commands still
 * queued are what MvpViewState replays to a view when it attaches, so a recreated screen gets its
 * sections, coupons, barcode and progress back. The strategy class each command passes decides
 * whether it is kept, replaced, removed after one run or never queued.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Named the way Moxy expects its generated view states to be named.
class `HomeView$$State` : MvpViewState<HomeView>(), HomeView {

    override fun showProgress(visible: Boolean) {
        val command = ShowProgressCommand(visible)
        // beforeApply runs before the view check, so the command is queued even when nothing is
        // attached; with AddToEndSingleStrategy any earlier ShowProgressCommand is removed first,
        // so only the latest visibility is replayed.
        viewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply; the queued command reaches
        // the next view that attaches.
        if (hasNotView()) {
            return
        }

        // views may hold more than one attached view, and each gets the same call.
        views.forEach { it.showProgress(visible) }

        // afterApply lets the strategy act once the views have run the command; for
        // OneExecutionStateStrategy commands this is where they leave the queue.
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy replaces by command class, not by the shared "showProgress" tag, so a
     * keyed call and an unkeyed call each keep their own latest entry in the queue.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showProgress(visible, key) }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so that replay calls the view with the same visibility and key.
     */
    inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
        ViewCommand<HomeView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) :
        ViewCommand<HomeView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showProgress(visible)
        }
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorAlert(message, onPositiveButtonClick) }

        viewCommands.afterApply(command)
    }

    /**
     * The callback lambda is stored in the command, so a view that attaches later is handed that
     * same lambda object along with the message.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<HomeView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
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

        views.forEach { it.showErrorAlert(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<HomeView>("showErrorAlert", AddToEndSingleStrategy::class.java) {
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

        views.forEach { it.showError(throwable) }

        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never puts the command in the queue, so a showError made while no view is
     * attached is lost and is not replayed later.
     */
    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<HomeView>("showError", SkipStrategy::class.java) {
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

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<HomeView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showMessage(message)
        }
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showConsents() }

        viewCommands.afterApply(command)
    }

    /**
     * showConsents and goToRegistration use AddToEndSingleStrategy here, so they stay queued and
     * run again on each view that attaches afterwards.
     */
    inner class ShowConsentsCommand : ViewCommand<HomeView>("showConsents", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showConsents()
        }
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.goToRegistration() }

        viewCommands.afterApply(command)
    }

    inner class GoToRegistrationCommand : ViewCommand<HomeView>("goToRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.goToRegistration()
        }
    }

    /**
     * The command holds the LiveData itself, not a copy of the list, so on replay the view
     * observes the same LiveData and sees its current value.
     */
    override fun showSectionOffers(data: LiveData<List<Coupon>>) {
        val command = ShowSectionOffersCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSectionOffers(data) }

        viewCommands.afterApply(command)
    }

    inner class ShowSectionOffersCommand(val data: LiveData<List<Coupon>>) :
        ViewCommand<HomeView>("showSectionOffers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showSectionOffers(data)
        }
    }

    override fun showSectionSubscriptions(data: LiveData<List<Coupon>>) {
        val command = ShowSectionSubscriptionsCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSectionSubscriptions(data) }

        viewCommands.afterApply(command)
    }

    /**
     * Like the section calls, only the latest coupons LiveData is kept for replay.
     */
    override fun showBottomCoupons(coupons: LiveData<List<Coupon>>) {
        val command = ShowBottomCouponsCommand(coupons)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showBottomCoupons(coupons) }

        viewCommands.afterApply(command)
    }

    inner class ShowBottomCouponsCommand(val coupons: LiveData<List<Coupon>>) :
        ViewCommand<HomeView>("showBottomCoupons", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showBottomCoupons(coupons)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command is queued if no view is attached, delivered to
     * the next one, then removed in afterApply, so a later re-attach does not open the coupon
     * again.
     */
    override fun openCoupon(couponId: Int) {
        val command = OpenCouponCommand(couponId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openCoupon(couponId) }

        viewCommands.afterApply(command)
    }

    inner class OpenCouponCommand(val couponId: Int) :
        ViewCommand<HomeView>("openCoupon", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openCoupon(couponId)
        }
    }

    override fun openCouponDetail(couponId: Int) {
        val command = OpenCouponDetailCommand(couponId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openCouponDetail(couponId) }

        viewCommands.afterApply(command)
    }

    inner class OpenCouponDetailCommand(val couponId: Int) :
        ViewCommand<HomeView>("openCouponDetail", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openCouponDetail(couponId)
        }
    }

    /**
     * Same one-shot handling as openCoupon, with no arguments to capture.
     */
    override fun openAction() {
        val command = OpenActionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.openAction() }

        viewCommands.afterApply(command)
    }

    inner class OpenActionCommand :
        ViewCommand<HomeView>("openAction", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.openAction()
        }
    }

    /**
     * Declared apart from its method but used by showSectionSubscriptions; it follows the same
     * AddToEndSingleStrategy replay rule as the offers section.
     */
    inner class ShowSectionSubscriptionsCommand(val data: LiveData<List<Coupon>>) :
        ViewCommand<HomeView>("showSectionSubscriptions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showSectionSubscriptions(data)
        }
    }

    /**
     * showBarcode has no strategy of its own on HomeView, so it takes the interface default: only
     * the latest barcode is kept and re-shown on each attach.
     */
    override fun showBarcode(coupon: Coupon) {
        val command = ShowBarcodeCommand(coupon)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showBarcode(coupon) }

        viewCommands.afterApply(command)
    }

    inner class ShowBarcodeCommand(val coupon: Coupon) :
        ViewCommand<HomeView>("showBarcode", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: HomeView) {
            mvpView.showBarcode(coupon)
        }
    }

}
