/*
 * Acts as the RatingView the presenter talks to, turning each call into a ViewCommand so Moxy can
 * pass it to attached views and keep or drop it for views that attach later. Each override builds
 * a command from its arguments and passes it to viewCommands.beforeApply. It stops if no view is
 * attached; otherwise it calls the same method on every attached view and then hands the command
 * to afterApply. The inner command classes hold the arguments and repeat the call in apply, and
 * each one's strategy class decides how it is queued.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingCategoryStateModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `RatingView$$State` : MvpViewState<RatingView>(), RatingView {

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // beforeApply runs before the hasNotView check, so the strategy records the command even
        // with no view attached. With OneExecutionStateStrategy the command then waits in the
        // queue until a view attaches.
        viewCommands.beforeApply(command)

        // With no attached views the method returns here and skips afterApply, so a queued command
        // stays in place for the next attach.
        if (hasNotView()) return

        // Every view in views receives the call, so two attached views would both handle it.
        for (view in views) {
            view.goToRegistration()
        }

        // afterApply lets the strategy drop the command once it has reached the views. For
        // OneExecutionStateStrategy, this means a later attach does not replay it.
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
     * This is the only command here that uses SkipStrategy, so an error raised while no view is
     * attached is lost rather than shown later.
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

    /**
     * This overload also passes a callback and has its own command class, so a replay calls this
     * two-argument version rather than the message-only one.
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
     * The key is passed on as given, including null, both to each view and to the stored command.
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
     * The command holds this list reference until it is applied, so a replay shows the categories
     * from the time of the call, not a fresh load.
     */
    override fun showRatingCategories(categories: List<RatingCategoryStateModel>) {
        val command = ShowRatingCategoriesCommand(categories)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showRatingCategories(categories)
        }

        viewCommands.afterApply(command)
    }

    override fun showSubmitDialog(bonus: Boolean) {
        val command = ShowSubmitDialogCommand(bonus)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSubmitDialog(bonus)
        }

        viewCommands.afterApply(command)
    }

    override fun submitRate(ratingId: Long, rating: Int) {
        val command = SubmitRateCommand(ratingId, rating)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.submitRate(ratingId, rating)
        }

        viewCommands.afterApply(command)
    }


    /**
     * The tag "showErrorAlert" is shared with ShowErrorAlertCommand; only the class, and so its
     * apply method, tells the two overloads apart.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<RatingView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<RatingView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<RatingView>("showError", SkipStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<RatingView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgress1Command(val visible: Boolean, val key: String?) : ViewCommand<RatingView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showProgress(visible, key)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean) : ViewCommand<RatingView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showProgress(visible)
        }
    }

    inner class SubmitRateCommand(val ratingId: Long, val rating: Int) : ViewCommand<RatingView>("submitRate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.submitRate(ratingId, rating)
        }
    }

    inner class ShowSubmitDialogCommand(val bonus: Boolean) : ViewCommand<RatingView>("showSubmitDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showSubmitDialog(bonus)
        }
    }

    inner class ShowRatingCategoriesCommand(val categories: List<RatingCategoryStateModel>) : ViewCommand<RatingView>("showRatingCategories", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showRatingCategories(categories)
        }
    }

    /**
     * Like GoToRegistrationCommand, this command carries no data, so applying it just repeats the
     * call.
     */
    inner class ShowConsentsCommand : ViewCommand<RatingView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.showConsents()
        }
    }

    inner class GoToRegistrationCommand : ViewCommand<RatingView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RatingView) {
            mvpView.goToRegistration()
        }
    }

}
