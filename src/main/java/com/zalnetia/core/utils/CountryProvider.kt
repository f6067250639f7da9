package com.zalnetia.core.utils

import com.hbb20.CCPCountry

/**
 * Finds a country by its phone code; null when the code is unknown.
 */
interface CountryProvider {
    fun getCountryByCode(code: String): CCPCountry?
}
