/*
 * Relays CouponsScanView calls from the presenter to the attached views through Moxy's command
 * queue, so calls made while no view is attached can be replayed later. Each override wraps its
 * arguments in a matching inner command and lets that command's strategy update the queue in
 * beforeApply. If no view is attached it returns early. Otherwise it calls the same method on each
 * view and then runs afterApply. The inner command classes hold the arguments and re-issue the
 * call from apply when the queue is replayed onto a view that attaches. Most commands use the
 * one-execution strategy and are dropped once delivered, but showError uses the skip strategy and
 * is lost when no view is present.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.api.models.response.Identifier
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Store
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Extends MvpViewState, which supplies viewCommands and the views collection. Implementing
 * CouponsScanView lets the presenter hold this object in place of a real view and call it at any
 * time, attached or not.
 */
class `CouponsScanView$$State`: MvpViewState<CouponsScanView>(), CouponsScanView {
    override fun showSectionName(sectionName: LiveData<String>) {
        val command = ShowSectionNameCommand(sectionName)
        // Queueing runs before the view check, so with one-execution commands a call made while
        // the screen is detached is kept and replayed once a view attaches.
        viewCommands.beforeApply(command)
        // With no attached view the method stops here and skips afterApply, leaving the command
        // pending in the queue.
        if (hasNotView()) return
        // Every attached view receives the same LiveData reference, so all of them observe one
        // source.
        for (view in views) view.showSectionName(sectionName)
        // For one-execution commands afterApply removes this command from the queue, so a later
        // attach does not deliver the section name a second time.
        viewCommands.afterApply(command)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // The command keeps the LiveData reference until delivered, so a replayed command hands
        // the view the current source rather than a value captured at call time.
        for (view in views) view.showSectionData(section)
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(message: String?, limit: Boolean) {
        val command = ShowErrorDialogCommand(message, limit)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorDialog(message, limit)
        viewCommands.afterApply(command)
    }

    override fun showSuccessDialog(storeName: String, beverageName: String, date: String) {
        val command = ShowSuccessDialogCommand(storeName, beverageName, date)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showSuccessDialog(storeName, beverageName, date)
        viewCommands.afterApply(command)
    }

    override fun showConfirmationDialog(
        storeName: String,
        beverageName: String,
        date: String,
        code: String?
    ) {
        // All four values are captured in the command, so a dialog requested while detached shows
        // the same store, beverage, date and code when replayed.
        val command = ShowConfirmationDialogCommand(storeName, beverageName, date, code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConfirmationDialog(storeName, beverageName, date, code)
        viewCommands.afterApply(command)
    }

    override fun showWashCodeDialog(code: String?) {
        val command = ShowWashCodeDialogCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showWashCodeDialog(code)
        viewCommands.afterApply(command)
    }

    override fun showBottomUpgradeView(options: List<UpsellingOptionsResponse>, storeId: Long) {
        val command = ShowBottomUpgradeViewCommand(options, storeId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showBottomUpgradeView(options, storeId)
        viewCommands.afterApply(command)
    }

    /**
     * Although named like a click handler, this call is routed like any other view command and is
     * replayed once if no view was attached.
     */
    override fun clickStayInSide(storeId: Long, upSel: UpsellingOptionsResponse?) {
        val command = ClickStayInSideCommand(storeId, upSel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.clickStayInSide(storeId, upSel)
        viewCommands.afterApply(command)
    }

    override fun showNoUpsellingError() {
        // The command carries no arguments, but a fresh instance is made on each call. Each
        // instance is queued and removed separately, so two calls while detached replay as two
        // error displays.
        val command = ShowNoUpsellingErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showNoUpsellingError()
        viewCommands.afterApply(command)
    }

    override fun showBottomConfirmViewId(store: Store, plate: List<Identifier>?) {
        val command = ShowBottomConfirmViewIdCommand(store, plate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showBottomConfirmViewId(store, plate)
        viewCommands.afterApply(command)
    }

    /**
     * Overload resolution picks this variant by the static type of plate. A bare null would match
     * both the PlateNumber? and List<PlateNumber>? variants and fail to compile.
     */
    override fun showBottomConfirmView(store: Store, plate: PlateNumber?) {
        val command = ShowBottomConfirmViewCommand(store, plate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showBottomConfirmView(store, plate)
        viewCommands.afterApply(command)
    }

    override fun showBottomConfirmView(
        store: Store,
        plates: List<Identifier>?,
        canAddIdentifier: Boolean?,
        identifierMessage: String?
    ) {
        // Numbered class names keep the three overloads' commands distinct while all of them share
        // the showBottomConfirmView tag. With one-execution commands each instance is removed on
        // its own, so the shared tag causes no collision.
        val command =
            ShowBottomConfirmView1Command(store, plates, canAddIdentifier, identifierMessage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showBottomConfirmView(store, plates, canAddIdentifier, identifierMessage)
        viewCommands.afterApply(command)
    }

    override fun showBottomConfirmView(store: Store, plate: List<PlateNumber>?) {
        val command = ShowBottomConfirmView2Command(store, plate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showBottomConfirmView(store, plate)
        viewCommands.afterApply(command)
    }

    override fun showShareAlert(template: String?) {
        val command = ShowShareAlertCommand(template)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showShareAlert(template)
        viewCommands.afterApply(command)
    }

    override fun showAlreadySharedAlert(coupon: Coupon) {
        val command = ShowAlreadySharedAlertCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showAlreadySharedAlert(coupon)
        viewCommands.afterApply(command)
    }

    override fun showCouldNotShareAlert(template: String?) {
        val command = ShowCouldNotShareAlertCommand(template)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCouldNotShareAlert(template)
        viewCommands.afterApply(command)
    }

    override fun showSharePanel(coupon: Coupon) {
        val command = ShowSharePanelCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showSharePanel(coupon)
        viewCommands.afterApply(command)
    }

    override fun showShareAlertResultMessage(resultMessage: String) {
        val command = ShowShareAlertResultMessageCommand(resultMessage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showShareAlertResultMessage(resultMessage)
        viewCommands.afterApply(command)
    }

    /**
     * This method and the ones below are inherited through BaseView and are relayed in exactly the
     * same way as the screen-specific calls above.
     */
    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConsents()
        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.goToRegistration()
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        // Under the skip strategy beforeApply does not queue the command. An error raised while no
        // view is attached is therefore dropped rather than shown later.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(throwable)
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message)
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // The callback lambda is held in the command. If the alert is replayed after a view
        // attaches, the button still runs the lambda captured from the caller's scope.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message, onPositiveButtonClick)
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean) {
        // One-execution commands never replace each other, so pending show and hide calls replay
        // in call order. For example, true then false leaves the progress hidden after replay.
        val command = ShowProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(visible)
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        // Uses the same showProgress tag as the single-argument form but its own command class, so
        // the two forms interleave in the queue in call order.
        val command = ShowProgress1Command(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(visible, key)
        viewCommands.afterApply(command)
    }

    /**
     * Each inner class stores its call's arguments and repeats the call in apply. The string is
     * the command tag, and the class argument selects the strategy that beforeApply and afterApply
     * consult.
     */
    inner class ClickStayInSideCommand(
        val storeId: Long,
        val upSel: UpsellingOptionsResponse?
    ) : ViewCommand<CouponsScanView>("clickStayInSide", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.clickStayInSide(storeId, upSel)
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<CouponsScanView>(
        "goToRegistration",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowAlreadySharedAlertCommand(
        val coupon: Coupon
    ) : ViewCommand<CouponsScanView>(
        "showAlreadySharedAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showAlreadySharedAlert(coupon)
        }
    }

    /**
     * The number in the name only distinguishes this overload's command from the other
     * showBottomConfirmView commands. Replay calls the four-argument overload with the nullable
     * values unchanged.
     */
    inner class ShowBottomConfirmView1Command(
        val store: Store,
        val plates: List<Identifier>?,
        val canAddIdentifier: Boolean?,
        val identifierMessage: String?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmView(store, plates, canAddIdentifier, identifierMessage)
        }
    }

    inner class ShowBottomConfirmView2Command(
        val store: Store,
        val plate: List<PlateNumber>?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmView(store, plate)
        }
    }

    inner class ShowBottomConfirmViewCommand(
        val store: Store,
        val plate: PlateNumber?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmView(store, plate)
        }
    }

    inner class ShowBottomConfirmViewIdCommand(
        val store: Store,
        val plate: List<Identifier>?
    ) : ViewCommand<CouponsScanView>(
        "showBottomConfirmViewId",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomConfirmViewId(store, plate)
        }
    }

    inner class ShowBottomUpgradeViewCommand(
        val options: List<UpsellingOptionsResponse>,
        val storeId: Long
    ) : ViewCommand<CouponsScanView>(
        "showBottomUpgradeView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showBottomUpgradeView(options, storeId)
        }
    }

    inner class ShowConfirmationDialogCommand(
        val storeName: String,
        val beverageName: String,
        val date: String,
        val code: String?
    ) : ViewCommand<CouponsScanView>(
        "showConfirmationDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showConfirmationDialog(storeName, beverageName, date, code)
        }
    }

    inner class ShowConsentsCommand : ViewCommand<CouponsScanView>(
        "showConsents",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showConsents()
        }
    }

    inner class ShowCouldNotShareAlertCommand(
        val template: String?
    ) : ViewCommand<CouponsScanView>(
        "showCouldNotShareAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showCouldNotShareAlert(template)
        }
    }

    /**
     * Shares the showErrorAlert tag with the message-only command but also keeps the
     * positive-button callback, so replay reproduces the button's behaviour.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<CouponsScanView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String
    ) : ViewCommand<CouponsScanView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Unlike the other commands, this one uses SkipStrategy. It is never stored, so the error
     * reaches only views attached at the moment the call is made.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable
    ) : ViewCommand<CouponsScanView>(
        "showError",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Keeps both the nullable message and the limit flag, so a replayed dialog shows the same text
     * and the same limit variant.
     */
    inner class ShowErrorDialogCommand(
        val message: String?,
        val limit: Boolean
    ) : ViewCommand<CouponsScanView>(
        "showErrorDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showErrorDialog(message, limit)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<CouponsScanView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowNoUpsellingErrorCommand : ViewCommand<CouponsScanView>(
        "showNoUpsellingError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showNoUpsellingError()
        }
    }

    /**
     * Carries the optional key alongside visibility and replays through the two-argument
     * showProgress overload, not the single-argument one.
     */
    inner class ShowProgress1Command(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<CouponsScanView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean
    ) : ViewCommand<CouponsScanView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showProgress(visible)
        }
    }

    /**
     * Stores the LiveData itself rather than a list, so a replay gives the attached view whatever
     * the source currently holds.
     */
    inner class ShowSectionDataCommand(
        val section: LiveData<List<Coupon>>
    ) : ViewCommand<CouponsScanView>(
        "showSectionData",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSectionData(section)
        }
    }

    inner class ShowSectionNameCommand(
        val sectionName: LiveData<String>
    ) : ViewCommand<CouponsScanView>(
        "showSectionName",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSectionName(sectionName)
        }
    }

    inner class ShowShareAlertCommand(
        val template: String?
    ) : ViewCommand<CouponsScanView>(
        "showShareAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showShareAlert(template)
        }
    }

    inner class ShowShareAlertResultMessageCommand(
        val resultMessage: String
    ) : ViewCommand<CouponsScanView>(
        "showShareAlertResultMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showShareAlertResultMessage(resultMessage)
        }
    }

    /**
     * Replays showSharePanel with the same coupon instance the presenter passed in.
     */
    inner class ShowSharePanelCommand(
        val coupon: Coupon
    ) : ViewCommand<CouponsScanView>(
        "showSharePanel",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSharePanel(coupon)
        }
    }

    inner class ShowSuccessDialogCommand(
        val storeName: String,
        val beverageName: String,
        val date: String
    ) : ViewCommand<CouponsScanView>(
        "showSuccessDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showSuccessDialog(storeName, beverageName, date)
        }
    }

    /**
     * A null code is passed through unchanged, leaving the view to decide how to present a missing
     * wash code.
     */
    inner class ShowWashCodeDialogCommand(
        val code: String?
    ) : ViewCommand<CouponsScanView>(
        "showWashCodeDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: CouponsScanView) {
            mvpView.showWashCodeDialog(code)
        }
    }
}
