/*
 * Looks up translated texts, icon names and links from a per-language model loaded by init, which
 * must run before any getter because fileModel is lateinit. Public getters pass currentLang to
 * private lookups, while getDefaultString reads the "default" section directly. Icon and link
 * lookups fall back to that default section only when the whole language is missing. A blank
 * result is logged as an error but still returned.
 */
package com.zalnetia.translation

import android.content.Context
import android.util.Log

import java.io.IOException

object Translations {

    private const val DEFAULT_LANG_KEY = "default"

    /**
     * Stays "ru" until init replaces it with the caller's language.
     */
    var currentLang: String = "ru"

    lateinit var fileModel: FileModel

    @Throws(IOException::class)
    fun init(context: Context, lang: String) {
        val start = System.currentTimeMillis()
        fileModel = context.parseTranslation()
        currentLang = lang
        val finish = System.currentTimeMillis()
    }

    /**
     * A key missing from the default section yields "" and an error log.
     */
    fun getDefaultString(key: String): String = getString(DEFAULT_LANG_KEY, key, "")

    fun getIcon(key: String): String = getIcon(key, "")

    fun getIcon(key: String, default: String): String =
        getIcon(currentLang, key, default)

    fun getLink(key: String): String = getLink(key, "")

    fun getLink(key: String, default: String): String =
        getLink(currentLang, key, default)

    fun getString(key: String): String = getString(currentLang, key, "")

    fun getString(key: String, default: String): String =
        getString(currentLang, key, default)

    private fun getIcon(lang: String, key: String, default: String): String {
        var value = default
        if (fileModel.containsKey(lang))
            // A present language that lacks the key is not backed by the default section: with
            // "en" loaded but no "logo" icon, getIcon("logo") returns "".
            value = fileModel[lang]?.icons?.get(key) ?: default
        else
            value = fileModel[DEFAULT_LANG_KEY]?.icons?.get(key) ?: default
        // This check also fires when a blank fallback is used, so every miss through the
        // one-argument overloads is logged.
        if (value.isBlank()) {
            Log.e("Translations", "Can't find $lang translation for key $key")
        }
        return value
    }

    private fun getLink(lang: String, key: String, default: String): String {
        var value = default
        if (fileModel.containsKey(lang))
            value = fileModel[lang]?.links?.get(key) ?: default
        else
            value = fileModel[DEFAULT_LANG_KEY]?.links?.get(key) ?: default
        if (value.isBlank()) {
            Log.e("Translations", "Can't find $lang translation for key $key")
        }
        return value
    }

    private fun getString(lang: String, key: String, default: String): String {
        var value = default
        // The default language is used when lang itself is absent, and when lang lacks the key.
        if (fileModel.containsKey(lang))
            value = fileModel[lang]?.texts?.get(key) ?: fileModel[DEFAULT_LANG_KEY]?.texts?.get(key) ?: default
        else
            value = fileModel[DEFAULT_LANG_KEY]?.texts?.get(key) ?: default
        if (value.isBlank()) {
            Log.e("Translations", "Can't find $lang translation for key $key")
        }
        return value
    }
}
