/*
 * Hands FCM intents straight to the app's messaging service as start commands and checks what it
 * does with them. A data message naming a section and a schedule must post a notification whose
 * content intent opens the coupons destination with that schedule. A new-token message must
 * register the token for the signed-in user on the server.
 */
package com.app.narvesenLatvia.service

import android.app.NotificationManager
import android.content.Intent
import androidx.navigation.findNavController
import com.app.AppTest
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LiquidFirebaseMessagingServiceTest : AppTest() {

    /** Hands the intent to the app's messaging service as the host does: a start command. */
    private fun deliver(intent: Intent) {
        Robolectric.buildService(LiquidFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun sectionMessageOpensItsSectionWithSchedule() {
        registeredUser("+37120000192")
        val main = follow(launchApp())
        waitFor("the main screen's content") { server.lastRequest("GET", "/content") }
        idle()
        deliver(Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("title", "New coupons").putExtra("body", "Look").putExtra("sectionId", "1").putExtra("scheduleId", "42"))
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = waitFor("the notification") { shadowOf(manager).allNotifications.firstOrNull() }
        assertEquals("New coupons", shadowOf(notification).contentTitle)

        // The main activity is finished first, so the notification's saved intent starts a new
        // activity, whose navigation back stack is then read.
        main.finish()
        val opened = start(shadowOf(notification.contentIntent).savedIntent)
        idle()
        val entry = opened.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!
        assertEquals(R.id.couponsFragment, entry.destination.id)
        // scheduleId was put in the message extras as the string "42", but it must reach the
        // destination as the int argument 42.
        assertEquals(42, entry.arguments!!.getInt("scheduleId"))
    }

    @Test
    fun newTokenRegistersDeviceOfAuthorizedUser() {
        val userId = registeredUser("+37120000191")
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-191"))
        waitFor("the token on the server") { server.state().deviceTokens(userId).values.firstOrNull { it == "token-191" } }
    }
}
