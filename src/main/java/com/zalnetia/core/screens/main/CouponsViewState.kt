/*
 * Relays each overridden CouponsView call from the presenter to the attached views, while also
 * recording it as a Moxy command so a view that attaches later can still receive it. Each override
 * builds a command object that holds its arguments and registers it with viewCommands. It then
 * forwards the call to every attached view and reports the command as applied. Each inner command
 * class can later repeat its own call on one view through apply. The strategy class given to each
 * command decides how long it stays queued: most use OneExecutionStateStrategy, and the error
 * command uses SkipStrategy.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Named after Moxy's view-state convention (<View>$$State).
class `CouponsView$$State` : MvpViewState<CouponsView>(), CouponsView {
  override fun showSectionName(sectionName: LiveData<String>) {
    val command = ShowSectionNameCommand(sectionName)
    // The command is registered before the view check so the strategy can queue it even when no
    // view is attached. With OneExecutionStateStrategy it is then applied once when a view
    // attaches.
    viewCommands.beforeApply(command)

    // With no view attached, the method returns here and never reaches afterApply, so the command
    // is not marked as delivered and stays queued.
    if (hasNotView()) return

    // Every attached view receives the same LiveData instance that the presenter passed in.
    for (view in views) {
      view.showSectionName(sectionName)
    }

    // afterApply lets the strategy drop the command now that the attached views have run it. A
    // one-execution command is therefore not replayed to a view that attaches afterwards.
    viewCommands.afterApply(command)
  }

  override fun showSectionData(section: LiveData<List<Coupon>>) {
    val command = ShowSectionDataCommand(section)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (view in views) {
      view.showSectionData(section)
    }

    viewCommands.afterApply(command)
  }

  /**
   * CouponsView does not declare showConsents, goToRegistration, showErrorAlert, showProgress,
   * showError or showMessage itself, so these come from BaseView and are relayed the same way.
   */
  override fun showConsents() {
    val command = ShowConsentsCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (view in views) {
      view.showConsents()
    }

    viewCommands.afterApply(command)
  }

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
   * This overload carries a callback, and the lambda is stored in the command, so it stays
   * reachable for as long as the command stays queued.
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
   * Both showProgress overloads use the tag showProgress but separate command classes, so each one
   * replays with its own arguments.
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
   * Built with SkipStrategy, so an error reported while no view is attached is not kept for later
   * delivery.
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

  /**
   * template may be null and is passed unchanged both to the views and to the stored command.
   */
  override fun showCouldNotShareAlert(template: String?) {
    val command = ShowCouldNotShareAlertCommand(template)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (view in views) {
      view.showCouldNotShareAlert(template)
    }

    viewCommands.afterApply(command)
  }

  override fun showShareAlert(template: String?) {
    val command = ShowShareAlertCommand(template)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (view in views) {
      view.showShareAlert(template)
    }

    viewCommands.afterApply(command)
  }

  /**
   * The command holds this coupon object until it is applied.
   */
  override fun showAlreadySharedAlert(coupon: Coupon) {
    val command = ShowAlreadySharedAlertCommand(coupon)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (view in views) {
      view.showAlreadySharedAlert(coupon)
    }

    viewCommands.afterApply(command)
  }

  override fun showSharePanel(coupon: Coupon) {
    val command = ShowSharePanelCommand(coupon)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for (view in views) {
      view.showSharePanel(coupon)
    }

    viewCommands.afterApply(command)
  }

  /**
   * Each inner command keeps its call's arguments as fields and, in apply, repeats that call on a
   * single view. The string passed to ViewCommand is the method tag, and the class argument picks
   * the queueing strategy.
   */
  inner class ShowSectionNameCommand(val sectionName: LiveData<String>) :
      ViewCommand<CouponsView>("showSectionName", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showSectionName(sectionName)
    }
  }

  inner class ShowSectionDataCommand(val section: LiveData<List<Coupon>>) :
      ViewCommand<CouponsView>("showSectionData", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showSectionData(section)
    }
  }

  inner class ShowConsentsCommand :
      ViewCommand<CouponsView>("showConsents", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showConsents()
    }
  }

  inner class GoToRegistrationCommand :
      ViewCommand<CouponsView>("goToRegistration", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.goToRegistration()
    }
  }

  /**
   * Differs from ShowErrorAlertCommand by also carrying the click callback, and both use the
   * showErrorAlert tag.
   */
  inner class ShowErrorAlert1Command(
      val message: String,
      val onPositiveButtonClick: () -> Unit
  ) : ViewCommand<CouponsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showErrorAlert(message, onPositiveButtonClick)
    }
  }

  inner class ShowProgress1Command(val visible: Boolean, val key: String?) :
      ViewCommand<CouponsView>("showProgress", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showProgress(visible, key)
    }
  }

  /**
   * This is the only command here with SkipStrategy, matching the strategy used in showError
   * above.
   */
  inner class ShowErrorCommand(val throwable: Throwable) :
      ViewCommand<CouponsView>("showError", SkipStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showError(throwable)
    }
  }

  inner class ShowErrorAlertCommand(val message: String) :
      ViewCommand<CouponsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showErrorAlert(message)
    }
  }

  inner class ShowMessageCommand(val message: String) :
      ViewCommand<CouponsView>("showMessage", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showMessage(message)
    }
  }

  inner class ShowProgressCommand(val visible: Boolean) :
      ViewCommand<CouponsView>("showProgress", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showProgress(visible)
    }
  }

  inner class ShowCouldNotShareAlertCommand(val template: String?) :
      ViewCommand<CouponsView>("showCouldNotShareAlert", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showCouldNotShareAlert(template)
    }
  }

  inner class ShowShareAlertCommand(val template: String?) :
      ViewCommand<CouponsView>("showShareAlert", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showShareAlert(template)
    }
  }

  inner class ShowAlreadySharedAlertCommand(val coupon: Coupon) :
      ViewCommand<CouponsView>("showAlreadySharedAlert", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showAlreadySharedAlert(coupon)
    }
  }

  /**
   * apply hands the stored coupon to the view, so the panel opens for the coupon captured when the
   * command was built.
   */
  inner class ShowSharePanelCommand(val coupon: Coupon) :
      ViewCommand<CouponsView>("showSharePanel", OneExecutionStateStrategy::class.java) {

    override fun apply(mvpView: CouponsView) {
      mvpView.showSharePanel(coupon)
    }
  }
}
