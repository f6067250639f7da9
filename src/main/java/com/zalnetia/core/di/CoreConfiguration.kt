package com.zalnetia.core.di

/**
 * The brand's values that the core reads: server and translation addresses, the request salt,
 * the phone codes listed first and the bundled translation file.
 */
interface CoreConfiguration {
    val translationUrl: String
    val initialCountryCode: String
    val firstCodes: List<String>
    val fileName: String
    val baseUrl: String
    val salt: String

    companion object {
        fun setConfiguration(configuration: CoreConfiguration) {
            coreConf = configuration
        }
    }
}

/**
 * Set by the application before the Koin module is started; reads before that throw.
 */
lateinit var coreConf: CoreConfiguration
