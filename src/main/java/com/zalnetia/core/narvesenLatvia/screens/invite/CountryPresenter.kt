/*
 * Loads country dialling codes from a bundled JSON asset, orders them and keeps the user's chosen
 * code and phone number for a CountryView. onViewCreated must run first, because it fills items,
 * which the index-based methods read. It also pushes the list, and any earlier selection, to the
 * view. getPhone joins the stored code, with its plus removed, and the stored phone.
 */
package com.zalnetia.core.narvesenLatvia.screens.invite

import android.content.Context
import com.google.gson.Gson
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.narvesenLatvia.screens.registration.CountryCode
import com.zalnetia.core.narvesenLatvia.screens.registration.CountryCodeWrapper
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

@InjectViewState
class CountryPresenter : BasePresenter<CountryView>() {

    /**
     * Set only by onViewCreated, so the index-based methods throw if they are called before it.
     */
    private lateinit var items: List<CountryCode>

    private lateinit var selectedCode: CountryCode

    private lateinit var selectedPhone: String

    fun onViewCreated(context: Context?) {
        val list = mutableListOf<CountryCode>()

        //parse assets
        context?.assets?.open("CountryPhoneCode.json")
                ?.reader()?.use {
                    // A null context leaves the list empty, and the null checks cover Gson
                    // returning null or a wrapper with no countries.
                    val wrapper = Gson().fromJson(it, CountryCodeWrapper::class.java)

                    wrapper?.countries?.apply {
                        list.addAll(this)
                    }
                }

        //sort by name
        items = list.sortedBy {
            it.name
        }

        //moves coreConf first codes and DE to the top
        items = buildCodes(items)

        viewState.showCountryCodes(items)

        //set last code
        items.forEachIndexed { index, countryCode ->
            if (::selectedCode.isInitialized && countryCode.code == selectedCode.code) {
                viewState.setCountryCode(index)
            }
        }
    }

    /**
     * Entries whose code is in firstCodes move to the front in firstCodes order. For firstCodes
     * [A, B], B's entries are prepended and then A's, giving A, B, rest. When firstCodes is not
     * empty, the first DE entry then goes above them all, and every code loses its plus.
     */
    @Suppress("NestedBlockDepth")
    private fun buildCodes(list: List<CountryCode>): List<CountryCode> {
        val sortedCodes = mutableListOf<CountryCode>()

        sortedCodes.addAll(list.filter { !coreConf.firstCodes.contains(it.code) })

        coreConf.firstCodes.reversed().forEach { code ->
            val items = list.filter { it.code == code && it.short_name != "DE" }
            if (items.isNotEmpty()) {
                sortedCodes.addAll(0, items)
            }
        }

        //first DE entry goes above everything added so far
        if (coreConf.firstCodes.isNotEmpty()) {
            for (countryCode in list.filter { it.short_name == "DE" }) {
                sortedCodes.add(0, countryCode)
                break
            }
        }

        return sortedCodes.map {
            it.apply {
                // This changes the CountryCode objects themselves, so later comparisons against
                // item codes need plus-less codes.
                this.code = this.code?.replace("+", "")
            }
        }
    }

    /**
     * Posts a position for each entry that shares the chosen code, not only for the tapped index.
     */
    fun onCodeSelected(index: Int) {
        selectedCode = items[index]

        items.forEachIndexed { i, countryCode ->
            if (::selectedCode.isInitialized && countryCode.code == selectedCode.code) {
                viewState.setCountryCode(i)
            }
        }
    }

    fun onCountryCodeSelected(index: Int) {
        selectedCode = items[index]
    }

    fun onPhoneSelected(phone: String) {
        selectedPhone = phone
    }

    /**
     * Throws if either the code or the phone has not been stored yet.
     */
    fun getPhone() = "${selectedCode.code}$selectedPhone"

    fun onCountryCodeSelected(code: String) {
        items.forEachIndexed { i, countryCode ->
            if (countryCode.code == code)
                viewState.setCountryCode(i)
        }
    }
}
