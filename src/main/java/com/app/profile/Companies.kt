package com.app.profile

import com.app.BuildConfig

/**
 * Brands that the shared profile screens tell apart, by their build flavor.
 */
enum class Companies(val flavor: String) {
    CIRCLEK("circlek"),
    SUNSHINEG("sunshineg"),
    SPRINTTANK("sprinttank"),
    CARWASHUS("carwashUS"),
    NARVESEN("narvesen"),
    APPLEGREEN("applegreen")
}

/**
 * The brand of this build, or null when the flavor is none of the above.
 */
val buildType: Companies? = Companies.values().find { it.flavor == BuildConfig.FLAVOR }
