/*
 * Extends BaseView with opening an activity for a query string; commands default to
 * AddToEndStrategy replay.
 */
package com.zalnetia.core.narvesenLatvia.screens.cordova

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface ServicesView : BaseView {
    fun startMobillyActivity(urlParams: String)
}
