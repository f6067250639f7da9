/*
 * Runs the registration screen. On first attach it fetches the app initialization response, caches
 * it and sends the minimum-age consent data to the view. When the view is created it builds the
 * list of calling-code countries, with configured codes moved to the top. The chosen code and
 * phone are kept in fields and combined with the birthday and optional store when the consents
 * step opens. onCountryCodeSelected must run before submitting, because selectedCode is lateinit.
 */
package com.zalnetia.core.narvesenLatvia.screens.registration

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.screens.registration.RegistrationInteractor
import com.zalnetia.core.utils.CountryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class RegistrationPresenter(
    private var registrationInteractor: RegistrationInteractor,
    private val countryProvider: CountryProvider
) : BasePresenter<RegistrationFragmentView>() {

    private lateinit var items: List<CCPCountry>
    private lateinit var selectedCode: CCPCountry
    private lateinit var selectedPhone: String
    private var birthdayTime: Long = 0
    private var isDefaultCodeSelected: Boolean = false
    private var selectedStore: Store? = null
    private var initResponse: InitializeAppResponse? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        isDefaultCodeSelected = false

        disposeOnStop(
            registrationInteractor.silentInitialize()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { response ->
                    initResponse = response
                    // Sends the age data again once the response is cached, since attachView may
                    // already have sent 0 and empty text.
                    setDataForMinimumAge()
                }
                .subscribe({ }, getDefaultErrorHandler())
        )
    }

    fun onViewCreated() {
        items = PhoneNumberUtil
            .getInstance()
            .supportedCallingCodes.toList()
            .filter {
                countryProvider.getCountryByCode(it.toString()) != null
            }
            .map {
                // The non-null assertion holds because the filter above removed codes the provider
                // cannot resolve.
                countryProvider.getCountryByCode(it.toString())!!
            }
            .sortedBy { it.englishName }
            .run { buildCodes(this) }

        viewState.showCountryCodes(items)

        if (!isDefaultCodeSelected) {
            items.forEachIndexed { index, country ->

                if (::selectedCode.isInitialized) {
                    // Finds the earlier choice by phone code, because the list is rebuilt and
                    // positions can differ.
                    if (country.phoneCode == selectedCode.phoneCode) {
                        viewState.setCountryCode(index)
                    }
                }
            }
        }
    }

    override fun attachView(view: RegistrationFragmentView) {
        super.attachView(view)

        setDataForMinimumAge()
    }

    fun onCountryCodeSelected(position: Int) {
        selectedCode = items[position]
    }

    fun sendRegisterUserRequest(phone: String) {
        selectedPhone = phone

        // Reuses the cached response; otherwise it fetches and caches one, then shows the
        // consents.
        initResponse
            ?.let {
                showConsets(it)
            }
            ?: disposeOnStop(
                registrationInteractor.silentInitialize()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { response ->
                        initResponse = response
                        showConsets(response)
                    }
                    .subscribe({ }, getDefaultErrorHandler())
            )

    }

    fun sendRegisterUserRequest(phone: String, store: Store) {
        selectedStore = store
        sendRegisterUserRequest(phone)
    }

    // Moves the configured first codes to the top of the list, keeping their configured order
    private fun buildCodes(sortedItems: List<CCPCountry>): List<CCPCountry> {
        val codes = sortedItems
            .filterNot { coreConf.firstCodes.contains(it.phoneCode) }
            .toMutableList()

        // Inserting the reversed codes at index 0 keeps the configured order, e.g. codes [A, B]
        // give [A, B, rest].
        coreConf.firstCodes.reversed().forEach {
            codes.add(0, countryProvider.getCountryByCode(it)!!)
        }
        return codes
    }

    private fun setDataForMinimumAge(response: InitializeAppResponse? = initResponse) {

        // Age data comes only from the consent named "Master". If there is no response or no such
        // consent, the age is 0 and the text is empty.
        val privacyPolicyConsents = response?.consents
            ?.find { consent -> consent.name == "Master" }

        val minimumAge = privacyPolicyConsents
            ?.currentVersion
            ?.minimumAge ?: 0

        val minimumAgeText = privacyPolicyConsents
            ?.currentVersion
            ?.minimumAgeText ?: ""

        viewState.setAgeInfo(
            minimumAge,
            minimumAgeText
        )
    }

    private fun showConsets(response: InitializeAppResponse) {
        viewState.showConsets(
            response,
            birthdayTime,
            "${selectedCode.phoneCode}$selectedPhone",
            selectedStore?.let { listOf(it) }.orEmpty()
        )
    }
}
