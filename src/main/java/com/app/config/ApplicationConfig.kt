package com.app.config

import com.zalnetia.core.di.CoreConfiguration
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.TranslationConfiguration.NarvesenLatvia

/**
 * App-wide values read by the core module.
 */
class ApplicationConfig: CoreConfiguration {
    override val translationUrl: String = localServerUrl("https://cdn.loyalty.example/appresources/app/translations.json")
    override val initialCountryCode: String
        get() = "371"
    /**
     * Ordered list of codes; initialCountryCode is its first entry.
     */
    override val firstCodes: List<String> = listOf("371", "370", "372", "358")
    override val fileName: String = NarvesenLatvia.fileName
    override val baseUrl: String
        get() = localServerUrl("https://api.loyalty.example/")
    override val salt: String
        get() = "YOUR_SALT_HERE"
    /**
     * Read from AppStrings on first access, not when the config is built.
     */
    val mobillyLink: String by lazy { localServerUrl(AppStrings.mobillyWebAppProd) }

}

/**
 * With the system property loyalty.server.url set (e.g. http://127.0.0.1:8080/, the stand-in server
 * in stubs/server), a named URL keeps its path but goes to that server; without it the URL stays as
 * named.
 */
fun localServerUrl(url: String): String =
    System.getProperty("loyalty.server.url")?.takeIf { it.isNotBlank() }
        ?.let { it.trimEnd('/') + url.replaceFirst(Regex("^[a-zA-Z]+://[^/]*"), "") }
        ?: url
