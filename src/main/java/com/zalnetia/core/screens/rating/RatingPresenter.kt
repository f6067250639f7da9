/*
 * Loads the user's rating categories and submits ratings. Each path first reads the user profile
 * from AuthRepository, then calls RatingRepository with its userId. Results come back on the
 * Android main thread and go to the view state, and defaultErrorHandler takes failures.
 * onSubmitRate only passes the request to the view, while submitRate reaches the repository.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.RatingRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class RatingPresenter(
        private var ratingRepository: RatingRepository,
        val authRepository: AuthRepository
): BasePresenter<RatingView>() {

    fun loadRatingsCategories() {
        viewState.showProgress(true)

        // The profile stream and the categories request are both handed to disposeOnStop;
        // categories are loaded for the user ID the profile emits.
        disposeOnStop(authRepository
                .getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    val userId = user.userId!!

                    // This subscription is also given to disposeOnStop, so the category request
                    // shares the lifetime of the profile subscription around it.
                    disposeOnStop(ratingRepository.loadRatingsCategories(userId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ ratings ->
                                viewState.showRatingCategories(ratings)
                            }, defaultErrorHandler))

                }, defaultErrorHandler))
    }

    /**
     * This runs on every attach, not only the first, so the categories reload whenever a view
     * attaches, for example after recreation.
     */
    override fun attachView(view: RatingView) {
        super.attachView(view)
        refresh()
    }

    /**
     * This routes the rating back to the view through the view state, which holds it until a view
     * is attached.
     */
    fun onSubmitRate(ratingId: Long, rating: Int) {
        viewState.submitRate(ratingId, rating)
    }

    fun refresh() = loadRatingsCategories()

    fun submitRate(ratingId: Long, rating: Int) {
        viewState.showProgress(true)

        disposeOnStop(authRepository
                .getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    val userId = user.userId!!

                    ratingRepository.submitRating(userId, ratingId, rating)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ success ->
                                viewState.showSubmitDialog(success)
                            }, defaultErrorHandler)

                }, defaultErrorHandler))
    }

}
