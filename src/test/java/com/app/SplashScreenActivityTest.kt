/*
 * Launches the app from its launcher entry and checks which screen the splash starts for each user
 * state that a test sets up first: no user, a registered user, a registered user whose Master
 * consent is withdrawn, or no network. nextScreen resolves the started intent through the package
 * manager, so an activity-alias counts as the activity it targets.
 */
package com.app

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.app.auth.consents.MasterConsentsActivity
import com.app.auth.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The launcher's splash routes the user: registration, master-consent renewal or the main screen. */
class SplashScreenActivityTest : AppTest() {

    @Test
    fun `with no user the splash opens registration`() {
        // follow waits for the splash's intent and starts that activity, so this checks the class
        // of the first screen actually shown.
        assertEquals(RegistrationActivity::class.java, follow(launchApp()).javaClass)
    }

    @Test
    fun `a registered user whose Master consent is given goes to the brand's main screen`() {
        registeredUser("+37120007101")
        assertEquals(com.app.narvesenLatvia.main.MainActivity::class.java.name, nextScreen(launchApp()))
    }

    @Test
    fun `a registered user whose Master consent is not given goes to its renewal`() {
        // registeredUser returns the new user's id, and the server withdraws that user's Master
        // consent before the launch.
        server.state().setConsentGiven(registeredUser("+37120007102"), "Master", false)
        assertEquals(MasterConsentsActivity::class.java.name, nextScreen(launchApp()))
    }

    @Test
    fun `offline only the refresh button shows, and refreshing online goes on`() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = shadowOf(connectivity)
        // The current network info is kept so it can be restored later. Setting it to null makes
        // the device look offline.
        val online = connectivity.activeNetworkInfo
        network.setActiveNetworkInfo(null)
        val splash = launchApp()
        idle(1000)
        // After a second of idling offline, the splash must not have started any activity.
        assertNull(shadowOf(splash).nextStartedActivity)
        val refresh = splash.findViewById<View>(R.id.refresh)
        assertEquals(View.VISIBLE, refresh.visibility)

        network.setActiveNetworkInfo(online)
        refresh.performClick()
        // Once back online, one click on refresh lets the splash carry on to registration, because
        // no user is stored.
        assertEquals(RegistrationActivity::class.java.name, nextScreen(splash))
    }

    /** The activity that the splash starts next, through the manifest (activity-alias resolved). */
    private fun nextScreen(splash: android.app.Activity): String {
        val intent = waitFor("the next screen") { shadowOf(splash).nextStartedActivity }
        return app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let { it.targetActivity ?: it.name }
    }
}
