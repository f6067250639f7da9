/*
 * Declares the coupon-screen calls beyond those in BaseView; the interface annotation makes
 * OneExecutionStateStrategy the default, so each call reaches a view once.
 */
package com.zalnetia.core.narvesenLatvia.screens.main.coupons

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface CouponsView : BaseView {

    fun showCouldNotShareAlert(template: String)

    fun showShareAlert(template: String)

    fun showAlreadySharedAlert(coupon: Coupon)

    fun showSharePanel(coupon: Coupon)

    fun showCoupon(coupon: LiveData<Coupon>)

}
