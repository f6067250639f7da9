/*
 * Declares the calls a presenter makes on the registration screen. Moxy's state class records each
 * call by the strategy named here, so by default a call reaches a view once and is then dropped.
 */
package com.zalnetia.core.screens.registration

import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface RegistrationFragmentView : BaseView {

    fun setAgeTitle(title: String)

    fun setMinimumAge(minimumAge: Int)

    fun showConsets(
        initResponse: InitializeAppResponse,
        birthdayTime: Long,
        phone: String,
        listStore: List<Store> = emptyList()
    )

    fun setCountryCode(countryCodePosition: Int)

    fun showCountryCodes(codes: List<CCPCountry>)

    /**
     * Overrides the class default so the latest birthday title stays queued and is reapplied
     * whenever a view attaches again.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showBirthdayTitle(timeInMillis: Long)

    fun showDatePickerDialog(initTime: Long)

    fun showError(error: String)
}
