/*
 * Runs the registration screen: it loads the app initialization data, fills the country code list
 * and minimum age, keeps the chosen code, store and birthday, and passes them to the view's
 * consent step. onFirstViewAttach fetches the initialization data once, and setDataForMinimumAge
 * reads it on every attach. onViewCreated fills items, which onCountryCodeSelected indexes. A code
 * must be selected before sendRegisterUserRequest, since showConsets reads selectedCode.
 */
package com.zalnetia.core.screens.registration

import android.annotation.SuppressLint
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.BuildConfig
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.utils.CountryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import moxy.InjectViewState

@InjectViewState
class RegistrationPresenter(
    private var registrationInteractor: RegistrationInteractor,
    val countryProvider: CountryProvider
) : BasePresenter<RegistrationFragmentView>() {
    /**
     * Set only by onCountryCodeSelected; reading it before then throws, as the isInitialized check
     * in onViewCreated allows for.
     */
    private lateinit var selectedCode: CCPCountry
    private lateinit var items: List<CCPCountry>
    /**
     * Cached by the first successful silentInitialize; a null value makes sendRegisterUserRequest
     * fetch again.
     */
    private var initResponse: InitializeAppResponse? = null
    private var selectedStore: Store? = null
    private var isDefaultCodeSelected: Boolean = false

    private lateinit var selectedPhone: String

    companion object {
        val INITIAL_COUNTRY_CODE: String = "372" // Estonia calling code

        val firstCodes = listOf("372", "370", "371", "358")  //EE, LT, LV, FI

        /**
         * Parsing "2002" with the pattern "yyyy" gives midnight on 1 January of that year in the
         * default time zone, as epoch milliseconds.
         */
        @SuppressLint("SimpleDateFormat")
        val INITIAL_BIRTHDAY_TIME: Long =
            SimpleDateFormat("yyyy").parse("2002")
                .time
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        isDefaultCodeSelected = false

        disposeOnStop(
            registrationInteractor
                .silentInitialize()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    initResponse = it
                    setDataForMinimumAge()
                }
                .subscribe({}, defaultErrorHandler)
        )

    }

    /**
     * Pushes the age data again on every attach, so a recreated view gets it even after the one
     * fetch has finished.
     */
    override fun attachView(view: RegistrationFragmentView?) {
        super.attachView(view)
        setDataForMinimumAge()
    }

    fun onViewCreated() {
        val countries = PhoneNumberUtil.getInstance().supportedCallingCodes
            .toList()
            .filter {
                return@filter countryProvider.getCountryByCode(it.toString()) != null
            }.map { countryProvider.getCountryByCode(it.toString())!! }
            .sortedBy { it.name }

        items = buildCodes(countries)
        getViewState().showCountryCodes(items)

        if(!isDefaultCodeSelected) {
            // Selects the position again after the list is rebuilt.
            items.forEachIndexed { index, item ->
                if (::selectedCode.isInitialized) {
                    if(item.phoneCode == selectedCode.phoneCode) {
                        getViewState().setCountryCode(index)
                    }
                }
            }
        }
    }

    /**
     * Example: sorted [A(1), B(372), C(44)] with firstCodes ["372","370"] gives [A, C]. Inserting
     * at 0 over the reversed codes gives [372, 370, A, C]. Each configured code must resolve
     * through countryProvider or the !! throws.
     */
    private fun buildCodes(list: List<CCPCountry>): List<CCPCountry> {
        // Preferred codes are moved to the top, in the configured order
        val originCodes = list.filterNot {
            return@filterNot coreConf.firstCodes.contains(it.phoneCode)
        }
        val resultList = mutableListOf<CCPCountry>()
        resultList.addAll(originCodes)

        for (code in coreConf.firstCodes.reversed()) {
            resultList.add(0, countryProvider.getCountryByCode(code)!!)
        }
        return resultList
    }

    /**
     * With no response or no "Master" consent, the view gets age 0 and an empty title.
     */
    private fun setDataForMinimumAge(response: InitializeAppResponse? = initResponse) {
        val consent = response?.consents?.firstOrNull { it.name == "Master" }
        var minimumAge: Int = consent?.currentVersion?.minimumAge ?: 0
        val ageTitle = consent?.currentVersion?.minimumAgeText ?: ""
        getViewState().setMinimumAge(minimumAge)
        getViewState().setAgeTitle(ageTitle)
    }

    /**
     * The phone is stored first so showConsets can read it later, even when it runs after the
     * async fetch.
     */
    fun sendRegisterUserRequest(phone: String) {

        selectedPhone = phone

        val response = initResponse
        if (response == null) {

            disposeOnStop(
                registrationInteractor.silentInitialize()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        initResponse = it
                        showConsets(it)
                    }
                    .subscribe({}, defaultErrorHandler)
            )

        } else {

            showConsets(response)

        }
    }

    private var birthdayTime = 0L

    fun onBirthdayChanged(time: Long) {
        val needClearDate = when (BuildConfig.FLAVOR) {
            "puma",
            "pumaPuertoRico",
            "pumaAngola",
            "jordbarpikene",
            "maxol",
            "narvesenLatvia" -> true
            else -> false
        }

        // For the listed flavors the picked date is still shown as the title, but 0 is sent on to
        // showConsets.
        birthdayTime = if (needClearDate) 0 else time

        getViewState().showBirthdayTitle(time)
    }

    private fun showConsets(response: InitializeAppResponse) {

        // The phone is the code and number joined with no separator, e.g. "372" and "5551234" give
        // "3725551234". The store list is empty if no store was set.
        getViewState().showConsets(
            response,
            birthdayTime,
            "${selectedCode.phoneCode}$selectedPhone",
            listOfNotNull(selectedStore)
        )

    }

    /**
     * The store stays set for later calls that pass only a phone.
     */
    fun sendRegisterUserRequest(phone: String, store: Store) {
        selectedStore = store
        sendRegisterUserRequest(phone)
    }

    fun onBirthdayClicked() {
        getViewState().showDatePickerDialog(INITIAL_BIRTHDAY_TIME)
    }

    fun onCountryCodeSelected(position: Int) {
        selectedCode = items[position]
    }
}
