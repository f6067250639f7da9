/*
 * Tests the invite screen. invite opens it from the drawer for a user, selects the spinner entry
 * whose phone code matches, types the number and taps invite. One test expects an SMS composer
 * intent addressed to the full number, with the server's template filled in with the inviter's msn
 * and a referral link, plus a referral request. The other expects the already-a-user alert when
 * the friend is registered.
 */
package com.app.narvesenLatvia.main.invite

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.app.AppTest
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.hbb20.CCPCountry
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class InviteFragmentTest : AppTest() {

    private fun invite(userMsn: String, countryCode: String, number: String): MainActivity {
        val (main, screen) = openFromDrawer(userMsn, R.id.inviteFragment)
        val fragment = screen as InviteFragment
        val view = fragment.requireView()
        val spinner = view.findViewById<Spinner>(R.id.countryCodes)
        // first throws NoSuchElementException when no country in the spinner has the given phone
        // code.
        val position = (0 until spinner.count).first { (spinner.getItemAtPosition(it) as CCPCountry).phoneCode == countryCode }
        spinner.setSelection(position)
        // idle lets the selection take effect before the number is typed.
        idle()
        view.findViewById<EditText>(R.id.phoneNumber).setText(number)
        view.findViewById<View>(R.id.invite).performClick()
        return main
    }

    @Test
    fun inviteOpensTheSmsComposerWithTheServersTemplate() {
        val main = invite("+37120005101", "372", "51234567")
        val sms = waitFor("the SMS composer") { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The code 372 and the number 51234567 make the address smsto:+37251234567, with a plus
        // sign.
        assertEquals("smsto:+37251234567", sms.dataString)
        val userId = server.userIdForMsn("+37120005101")
        // The body is the server's template with the inviter's msn and a join link ending in the
        // inviter's server user id.
        assertEquals("Join the loyalty programme! Your friend +37120005101 invites you: " + server.url + "pages/join.html?ref=" + userId,
            sms.getStringExtra("sms_body"))
        val referral = waitFor("the referral") { server.lastRequest("POST", "referral") }
        // The referral query's msn has the same digits but no plus sign.
        assertEquals("37251234567", referral.getAsJsonObject("Query")["msn"].asString)
    }

    @Test
    fun aFriendWhoIsAlreadyAUserIsToldSo() {
        // The friend is registered on the server first, so inviting +371 with 20005203 targets an
        // existing user.
        server.state().addRegisteredUser("+37120005203", "lv")
        invite("+37120005202", "371", "20005203")
        val alert = waitFor("an alert") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(AppStrings.friendIsAlreadyUser, alert.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
