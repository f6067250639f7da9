/*
 * Drives the consents settings screen against the stub server. It opens the screen through the
 * navigation graph and waits until both consent rows are shown. It then clears the recorded
 * requests, so loading the screen is not counted, and flips the first switch. Exactly one PUT to
 * user must follow, and the server must then hold Marketing as given and Profiling as revoked.
 */
package com.app.narvesenLatvia.profile

import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.AppTest
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentsSettingsFragmentTest : AppTest() {

    @Test
    fun `a toggled consent is saved once, and the list shown again sends no change the user did not make`() {
        val userId = registeredUser("+37120007401")
        val main = follow(launchApp())
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.profileConsentsSettings)
        val list = waitFor("the consents") { main.findViewById<RecyclerView>(R.id.consentsRecyclerView)?.takeIf { it.childCount == 2 } }
        server.clearRequests()

        list.getChildAt(0).findViewById<SwitchCompat>(R.id.consentSwitch).performClick()
        waitFor("the change saved") { server.lastRequest("PUT", "user") }
        // Gives any second save time to reach the server before the PUTs are counted, so a repeat
        // sent when the list is shown again would raise the count above 1.
        idle(1000)

        assertEquals(1, server.requests().count { it["Method"].asString == "PUT" && it["Path"].asString == "user" })
        val states = server.user(userId).getAsJsonArray("Consents")
            .associate { it.asJsonObject["Name"].asString to it.asJsonObject["State"].asString }
        assertEquals("ConsentGiven", states["Marketing"])
        assertEquals("ConsentRevoked", states["Profiling"])
    }
}
