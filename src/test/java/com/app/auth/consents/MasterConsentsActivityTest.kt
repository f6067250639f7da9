/*
 * Runs the whole Master consent renewal. The server withdraws a registered user's Master consent,
 * the splash sends the user to renewal, and the user accepts the terms. The test then checks that
 * the server stored the consent as given, and that the same splash now goes on to the main screen.
 */
package com.app.auth.consents

import android.widget.Button
import com.app.AppTest
import com.app.R
import com.app.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MasterConsentsActivityTest : AppTest() {

    @Test
    fun `a user whose Master consent is not given renews it and goes on to the main screen`() {
        val userId = registeredUser("+37120007301")
        server.state().setConsentGiven(userId, "Master", false)
        // The splash is built through a controller rather than launchApp, so the test can pause,
        // stop and later restart that same instance.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val renewal = follow(splash.get())
        assertEquals(MasterConsentsActivity::class.java, renewal.javaClass)
        splash.pause().stop()

        waitFor("the renewal screen") { renewal.findViewById<Button>(R.id.continueButton) }.performClick()
        waitFor("the terms") { renewal.findViewById<Button>(R.id.accept)?.takeIf { it.isEnabled } }.performClick()
        waitFor("the renewal to finish") { renewal.isFinishing.takeIf { it } }
        // Reads the server's copy of the user and picks out its Master entry from the Consents
        // array.
        val master = server.user(userId).getAsJsonArray("Consents").map { it.asJsonObject }.first { it["Name"].asString == "Master" }
        assertEquals("ConsentGiven", master["State"].asString)

        // Restarting and resuming the stopped splash makes it route again, now with the consent
        // given.
        splash.restart().resume()
        val main = waitFor("the main screen") { shadowOf(splash.get()).nextStartedActivity }
        assertEquals("com.app.narvesenLatvia.main.MainActivity", app.packageManager.resolveActivity(main, 0)!!.activityInfo.targetActivity)
    }
}
