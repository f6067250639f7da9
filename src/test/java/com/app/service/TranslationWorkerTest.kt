/*
 * Checks two background paths. The translation work that the application enqueued at start is run
 * by hand here, and it must load the server's text into AppStrings. A locale-changed broadcast
 * must send the new culture to the server.
 */
package com.app.service

import android.content.Intent
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.app.AppTest
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.translationWorkOperationId
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class TranslationWorkerTest : AppTest() {

    @Test
    fun workerBringsTheServersTexts() {
        server.state().setTranslationText("default", "generic_button_refresh", "Refresh from server")
        // The work the application enqueued, started as the system's job service starts it when due.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(translationWorkOperationId).get().single()
        WorkManagerImpl.getInstance(app).startWork(work.id.toString())
        waitFor("the server's text") { AppStrings.refresh.takeIf { it == "Refresh from server" } }
    }

    @Test
    fun localeChangeUpdatesUserCulture() {
        val userId = registeredUser("+37120000201", culture = "lv")
        // Setting the qualifiers to ru changes the device locale before the broadcast, so the
        // user's culture on the server must move from lv to ru.
        RuntimeEnvironment.setQualifiers("ru")
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        waitFor("the new culture on the server") { server.state().userJson(userId)["Culture"].asString.takeIf { it == "ru" } }
    }
}
