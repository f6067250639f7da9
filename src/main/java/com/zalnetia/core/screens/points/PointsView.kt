/*
 * Declares the commands the points screen can receive. Under the class-level
 * OneExecutionStateStrategy, each command declared here reaches a view once and is then dropped
 * rather than replayed. Data comes as LiveData for the view to observe.
 */
package com.zalnetia.core.screens.points

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface PointsView : BaseView {
    fun showUserBalance(coupon: LiveData<Coupon>)
    fun showPointsIssues(pointsIssues: LiveData<List<PointsIssue>>)
    fun showPointsProgramByMonth(pointsProgram: LiveData<List<PointsProgram>>)
    fun showSuccessMessage()
}
