/*
 * Declares the home screen's view contract for Moxy: under the interface-wide
 * AddToEndSingleStrategy each show call keeps only its latest command for replay to a re-attached
 * view, while the three navigation calls use OneExecutionStateStrategy and run just once.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface HomeView : BaseView {

    fun showBottomCoupons(coupons: LiveData<List<Coupon>>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCoupon(couponId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCouponDetail(couponId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openAction()

    fun showSectionOffers(data: LiveData<List<Coupon>>)

    fun showSectionSubscriptions(data: LiveData<List<Coupon>>)

    fun showBarcode(coupon: Coupon)

}
