/*
 * Coupon-screen view contract that adds nothing to BaseView except making
 * OneExecutionStateStrategy the default for its commands.
 */
package com.zalnetia.core.screens.main.coupons

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface CouponView : BaseView
