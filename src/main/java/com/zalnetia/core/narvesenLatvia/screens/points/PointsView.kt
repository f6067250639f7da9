/*
 * Declares what the points screen can display; the class-level strategy makes each call here a
 * one-shot command. Balance, points issues and monthly programs arrive as LiveData, which the view
 * observes.
 */
package com.zalnetia.core.narvesenLatvia.screens.points

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface PointsView : BaseView {

    fun showUserBalance(coupon: LiveData<Coupon>)

    fun showSuccessMessage()

    fun showPointsIssues(pointsIssues: LiveData<List<PointsIssue>>)

    fun showPointsProgramByMonth(pointsProgram: LiveData<List<PointsProgram>>)
}
