/*
 * Mirrors each InitializeConsentsView call onto all attached views while recording it as a
 * ViewCommand in the Moxy viewCommands queue, so a call made while no view is attached can be
 * delivered later. Each method builds its command, lets the command's strategy act in beforeApply,
 * forwards the call to every view, then lets the strategy act again in afterApply. The inner
 * command classes hold the call's arguments and replay them through apply, each tagged with a
 * method name and bound to a strategy class.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.core.db.model.Consent
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `InitializeConsentsView$$State` : MvpViewState<InitializeConsentsView>(), InitializeConsentsView {

	/**
	 * The list is captured in ShowConsentsCommand, so the same instance can be replayed to a view
	 * that attaches later.
	 */
	override fun showConsents(consents: List<Consent>) {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowConsentsCommand(consents)
		// Under OneExecutionStateStrategy, beforeApply adds the command to the queue; it must come
		// before the hasNotView check, or a call made while detached would be lost instead of
		// replayed on attach.
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showConsents(consents)
		}
		// afterApply removes the one-shot command once the attached views have run it, so it is
		// not replayed on the next attach; after an early return this step is skipped and the
		// command stays queued.
		viewCommands.afterApply(viewCommand)
	}

	override fun goToMain() {
		var viewCommand: ViewCommand<InitializeConsentsView> = GoToMainCommand()
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.goToMain()
		}
		viewCommands.afterApply(viewCommand)
	}

	override fun showProgress(visible: Boolean) {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowProgressCommand(visible)
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showProgress(visible)
		}
		viewCommands.afterApply(viewCommand)
	}

	/**
	 * The nullable key is stored as it is in ShowProgress1Command, so a null key reaches the views
	 * unchanged.
	 */
	override fun showProgress(visible: Boolean, key: String?) {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowProgress1Command(visible, key)
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showProgress(visible, key)
		}
		viewCommands.afterApply(viewCommand)
	}

	override fun showMessage(message: String) {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowMessageCommand(message)
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showMessage(message)
		}
		viewCommands.afterApply(viewCommand)
	}

	override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowErrorAlert1Command(message, onPositiveButtonClick)
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showErrorAlert(message, onPositiveButtonClick)
		}
		viewCommands.afterApply(viewCommand)
	}

	override fun showErrorAlert(message: String) {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowErrorAlertCommand(message)
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showErrorAlert(message)
		}
		viewCommands.afterApply(viewCommand)
	}

	override fun showError(throwable: Throwable) {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowErrorCommand(throwable)
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showError(throwable)
		}
		viewCommands.afterApply(viewCommand)
	}

	override fun showConsents() {
		var viewCommand: ViewCommand<InitializeConsentsView> = ShowConsents1Command()
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.showConsents()
		}
		viewCommands.afterApply(viewCommand)
	}

	override fun goToRegistration() {
		var viewCommand: ViewCommand<InitializeConsentsView> = GoToRegistrationCommand()
		viewCommands.beforeApply(viewCommand)
		if (hasNotView()) return
		views.forEach {
			it.goToRegistration()
		}
		viewCommands.afterApply(viewCommand)
	}

	/**
	 * Commands without arguments, like this one, replay only the method call; the string given to
	 * ViewCommand is the command's tag.
	 */
	inner class GoToRegistrationCommand() : ViewCommand<InitializeConsentsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.goToRegistration()
		}
	}

	inner class ShowConsents1Command() : ViewCommand<InitializeConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showConsents()
		}
	}

	/**
	 * Keeps a reference to the callback, so a queued command holds the lambda and whatever it
	 * captures until the strategy removes it.
	 */
	inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<InitializeConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showErrorAlert(message, onPositiveButtonClick)
		}
	}

	/**
	 * Shares the showErrorAlert tag with ShowErrorAlert1Command; the two overloads differ by
	 * class, not by tag.
	 */
	inner class ShowErrorAlertCommand(val message: String) : ViewCommand<InitializeConsentsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showErrorAlert(message)
		}
	}

	/**
	 * Unlike the other commands this one uses SkipStrategy, whose beforeApply and afterApply leave
	 * the queue untouched, so an error raised with no view attached is dropped rather than shown
	 * later.
	 */
	inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<InitializeConsentsView>("showError", SkipStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showError(throwable)
		}
	}

	inner class ShowMessageCommand(val message: String) : ViewCommand<InitializeConsentsView>("showMessage", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showMessage(message)
		}
	}

	inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<InitializeConsentsView>("showProgress", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showProgress(visible, key)
		}
	}

	inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<InitializeConsentsView>("showProgress", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showProgress(visible)
		}
	}

	inner class GoToMainCommand() : ViewCommand<InitializeConsentsView>("goToMain", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.goToMain()
		}
	}

	/**
	 * Replays the captured list, so views present at call time and a view receiving the queued
	 * command get the same consents.
	 */
	inner class ShowConsentsCommand(val consents: List<Consent>) : ViewCommand<InitializeConsentsView>("showConsents", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: InitializeConsentsView) {
			mvpView.showConsents(consents)
		}
	}
}
