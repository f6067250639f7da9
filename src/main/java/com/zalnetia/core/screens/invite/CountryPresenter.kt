/*
 * Builds the calling-code country list for a phone input and stores the chosen country and number.
 * onViewCreated must run first because it fills items, which every selection method indexes; it
 * also re-sends any stored selection to the view.
 */
package com.zalnetia.core.screens.invite

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.utils.CountryProvider
import moxy.InjectViewState

@InjectViewState
class CountryPresenter(private val countryProvider: CountryProvider) : BasePresenter<CountryView>() {
    private var selectedCode: CCPCountry? = null
    private var selectedPhone: String? = null
    private lateinit var items: List<CCPCountry>

    // Configured first codes are moved to the top of the list
    private fun buildCodes(list: List<CCPCountry>): List<CCPCountry> {
        val final = mutableListOf<CCPCountry>().apply {
            addAll(list.filterNot { coreConf.firstCodes.contains(it.phoneCode) })
        }
        // Inserting each code at index 0 in reverse keeps the configured order: for codes 7 then
        // 380, 380 goes in first and 7 lands before it. A code the provider cannot resolve throws
        // on the !! operator.
        coreConf.firstCodes.reversed().forEach {
            final.add(0, countryProvider.getCountryByCode(it)!!)
        }
        return final
    }

    /**
     * Code and number are joined with no separator, so 7 and 9001234567 give 79001234567; the
     * result is empty if either is unset.
     */
    fun getPhone(): String =
        selectedCode?.let { phoneCode ->
            selectedPhone?.let { phone ->
                "${phoneCode.phoneCode}$phone"
            }
        } ?: ""

    fun onCodeSelected(i: Int) {
        selectedCode = items[i]
        // Tells the view every position whose calling code matches the pick, not only position i.
        items.forEachIndexed { index, country ->
            if (selectedCode != null && country.phoneCode == selectedCode?.phoneCode) {
                viewState.setCountryCode(index)
            }
        }
    }

    fun onCountryCodeSelected(i: Int) {
        selectedCode = items[i]
    }

    fun onPhoneSelected(phone: String) {
        selectedPhone = phone
    }

    fun getSelectedPhone(): String {
        return selectedPhone ?: ""
    }

    fun onViewCreated() {
        val numbers: ArrayList<CCPCountry> = ArrayList()
        val phoneUtil = PhoneNumberUtil.getInstance()
        val codes: MutableSet<Int> = phoneUtil.supportedCallingCodes
        val sortedCodes = codes.filter { countryProvider.getCountryByCode(it.toString()) !== null }
        sortedCodes.forEach {
            numbers.add(countryProvider.getCountryByCode(it.toString())!!)
        }
        items = buildCodes(numbers.sortedWith(compareBy { it.name }))
        viewState.showCountryCodes(items)
        // Restores a selection made before the view was recreated.
        items.forEachIndexed { i, country ->
            if (selectedCode != null && country.phoneCode == selectedCode?.phoneCode) {
                viewState.setCountryCode(i)
            }
        }
    }

    /**
     * Only moves the view's selection; unlike the Int overload, it leaves selectedCode unchanged.
     */
    fun onCountryCodeSelected(code: String) {
        items.forEachIndexed { i, country ->
            if (country.phoneCode == code) {
                viewState.setCountryCode(i)
            }
        }
    }
}
