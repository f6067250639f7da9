/*
 * Writes a translation file by hand and checks the lookup order: the current language first, then
 * default. With lv, greeting gives Sveiki, and farewell, which lv lacks, falls back to Goodbye.
 * With et, which the file lacks entirely, greeting gives Hello.
 */
package com.zalnetia.translation

import org.junit.Assert.assertEquals
import org.junit.Test
import com.app.AppTest

class TranslationsTest : AppTest() {

    @Test
    fun textsComeFromTheDownloadedFileWithTheDefaultLanguageBehind() {
        val context = app
        TranslationConfiguration.setTranslation(TranslationConfiguration.NarvesenLatvia)
        context.createTranslationFile().writeText("""
            {"lv": {"texts": {"greeting": "Sveiki"}},
             "default": {"texts": {"greeting": "Hello", "farewell": "Goodbye"}}}
        """)

        Translations.init(context, "lv")
        assertEquals("Sveiki", Translations.getString("greeting"))
        assertEquals("Goodbye", Translations.getString("farewell"))

        Translations.currentLang = "et"
        assertEquals("Hello", Translations.getString("greeting"))
    }
}
