/*
 * Declares the three rating-screen calls on top of BaseView. The class-level
 * OneExecutionStateStrategy means each call is delivered once, and it waits for a view if none is
 * attached.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface RatingView : BaseView {

    fun showRatingCategories(categories: List<RatingCategoryStateModel>)

    fun submitRate(ratingId: Long, rating: Int)

    fun showSubmitDialog(bonus: Boolean)

}
