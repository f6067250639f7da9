/*
 * Declares what a presenter can ask the registration screen to do; under OneExecutionStateStrategy
 * a command sent while no view is attached is held, then delivered once on attach.
 */
package com.zalnetia.core.narvesenLatvia.screens.registration

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface RegistrationFragmentView : BaseView {
    fun setAgeInfo(prevAge: Int, previousAgeTitle: String)
    fun setCountryCode(position: Int)
    /**
     * Callers without stores may omit listStore; it then arrives empty.
     */
    fun showConsets(initResponse : InitializeAppResponse, birthdayTime: Long, phone: String, listStore : List<Store> = emptyList())
    fun showCountryCodes(codes: List<CCPCountry>)
    fun showError(error: String)
}
