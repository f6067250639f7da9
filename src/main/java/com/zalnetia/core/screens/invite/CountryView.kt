/*
 * Lets a presenter send the country list and a position to select, each delivered with
 * one-execution replay.
 */
package com.zalnetia.core.screens.invite

import com.hbb20.CCPCountry
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface CountryView : BaseView {
    fun showCountryCodes(codes: List<CCPCountry>)
    fun setCountryCode(countryCodePosition: Int)
}
