/*
 * Starts MyPageActivity on its own for a registered user and turns on the Coffee club group. Both
 * the request that is sent and the server's stored state must then show the change.
 */
package com.app.profile

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.app.AppTest
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileFragmentTest : AppTest() {

    @Test
    fun togglingAGroupIsSaved() {
        val userId = registeredUser("+37120000701")
        val page = start(Intent(app, MyPageActivity::class.java))
        // Polls until a row named Coffee club exists and returns that row; its switch is looked up
        // after.
        val coffee = waitFor("the groups") {
            page.findViewById<ViewGroup>(R.id.groupsContainer)?.let { container ->
                (0 until container.childCount).map { container.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.groupName)?.text == "Coffee club" }
            }
        }
        coffee.findViewById<SwitchCompat>(R.id.groupSwitch).performClick()
        val body = waitFor("PUT user") { server.lastRequest("PUT", "user") }["Body"].asJsonObject
        // The first UserGroups entry in the PUT body must carry coffee-club's id, and the server's
        // copy of the user must then mark them a member.
        assertEquals("coffee-club", body.getAsJsonArray("UserGroups")[0].asJsonObject["GroupId"].asString)
        assertEquals(true, server.user(userId).getAsJsonArray("UserGroups").map { it.asJsonObject }
            .first { it["GroupId"].asString == "coffee-club" }["IsUserMember"].asBoolean)
    }
}
