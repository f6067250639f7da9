/*
 * Declares the two list-specific calls that CountryPresenter makes on its view, on top of the
 * shared BaseView calls.
 */
package com.zalnetia.core.narvesenLatvia.screens.invite

import com.zalnetia.core.narvesenLatvia.screens.registration.CountryCode
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Applies one-execution queuing to both methods declared here.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface CountryView : BaseView {
    fun showCountryCodes(codes: List<CountryCode>)
    fun setCountryCode(countryCodePosition: Int)
}
