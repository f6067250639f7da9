/*
 * Declares the screen contract whose calls HomeView$$State records and forwards. The
 * interface-level annotation makes AddToEndSingleStrategy the default, and the five open methods
 * override it with OneExecutionStateStrategy so each navigation runs once rather than replaying on
 * every attach.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface HomeView: BaseView {

  fun showLoyaltyImage(url: LiveData<Coupon>)

  fun showActionSection(section: LiveData<Coupon>)

  fun showActivityDescription(activity: LiveData<Coupon>)

  fun showSectionData(section: LiveData<List<Coupon>>)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun openCoupon(couponId: Long)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun openAction()

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun openLoyaltySection(couponId: Long)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun openRateCoffee()

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun openCoffeeReview()
}
