/*
 * Looks up a country by its phone calling code through the country picker library in English, and
 * for codes 44 and 358 overwrites both the English and the display name with fixed text.
 */
package com.zalnetia.core.utils

import android.content.Context

import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker

class SimpleCountryProvider(val context: Context) : CountryProvider {

    override fun getCountryByCode(code: String): CCPCountry? {
        val ccpCountry = CCPCountry.getCountryForCode(context, CountryCodePicker.Language.ENGLISH, null, code)
        if (code == "44") {
            ccpCountry.setEnglishName("United Kingdom")
            ccpCountry.setName("United Kingdom")
        }
        if (code == "358") {
            ccpCountry.setEnglishName("Finland")
            ccpCountry.setName("Finland")
        }
        return ccpCountry
    }
}
