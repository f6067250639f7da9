/*
 * Declares what the coupon screen shows on top of BaseView: a section name and coupon list
 * supplied as LiveData, three share alerts and a share panel for one coupon.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each command is delivered once and then dropped; a call made while no view is attached waits
 * until one attaches.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface CouponsView : BaseView {

  fun showSectionName(sectionName: LiveData<String>)

  fun showSectionData(section: LiveData<List<Coupon>>)

  fun showCouldNotShareAlert(template: String?)

  fun showShareAlert(template: String?)

  fun showAlreadySharedAlert(coupon: Coupon)

  fun showSharePanel(coupon: Coupon)

}
