/*
 * Exercises the My page screen of the main activity against the stub server. openMyPage launches
 * the app, follows it to MainActivity and opens the page from the left menu header. groupSwitch
 * finds a group's switch by the name shown on its row, and isMember reads the server's copy of the
 * user to see whether a toggle arrived. One test turns one open group on and another off and then
 * logs out; the other joins a code-protected group, first with a wrong code and then with the
 * right one.
 */
package com.app.narvesenLatvia.profile

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import com.app.AppTest
import com.app.R
import com.app.auth.registration.RegistrationActivity
import com.app.narvesenLatvia.main.MainActivity
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.translation.AppStrings
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MyPageFragmentTest : AppTest() {

    private fun openMyPage(): MainActivity {
        val main = follow(launchApp()) as MainActivity
        main.onLeftMenuHeaderClocked(main.window.decorView)
        idle()
        return main
    }

    /**
     * Returns null until the groups container has a row whose name text equals name, which keeps
     * waitFor polling; then it returns that row's switch.
     */
    private fun groupSwitch(main: MainActivity, name: String): SwitchCompat = waitFor("group $name") {
        main.findViewById<android.view.ViewGroup>(R.id.groupsContainer)?.let { container ->
            (0 until container.childCount).map { container.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.groupName)?.text == name }
                ?.findViewById<SwitchCompat>(R.id.groupSwitch)
        }
    }

    /**
     * first throws when the server's user has no entry for groupId, so a group id missing from the
     * server data fails the test instead of reading as not a member.
     */
    private fun isMember(userId: String, groupId: String) = server.user(userId).getAsJsonArray("UserGroups")
        .map { it.asJsonObject }.first { it["GroupId"].asString == groupId }["IsUserMember"].asBoolean

    @Test
    fun togglingAGroupIsSavedAndLogoutReturnsToRegistration() {
        val userId = registeredUser("+37120000501")
        val main = openMyPage()
        waitFor("the phone number") { main.findViewById<TextView>(R.id.valuePhoneNumber).text.takeIf { it.isNotEmpty() } }

        groupSwitch(main, "Coffee club").performClick()
        // Polls the server instead of asserting once, because the save only lands some time after
        // the click.
        waitFor("the server to hold the group") { true.takeIf { isMember(userId, "coffee-club") } }
        groupSwitch(main, "News by e-mail").performClick()
        waitFor("the server to drop the group") { true.takeIf { !isMember(userId, "newsletter") } }

        shadowOf(main).clickMenuItem(R.id.logout)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(follow(main) is RegistrationActivity)
        // Reads the current user straight from the repository on the io scheduler and expects none
        // after logout.
        assertNull(GlobalContext.get().koin.get<AuthRepository>().checkCurrentUser().subscribeOn(Schedulers.io()).blockingGet())
        // Logout must also post the device with an empty token, so the last POST to device carries
        // "" as DeviceToken.
        assertEquals("", server.lastRequest("POST", "device")["Body"].asJsonObject["DeviceToken"].asString)
    }

    @Test
    fun codeGroupJoinsOnlyWithTheRightCode() {
        val userId = registeredUser("+37120000502")
        val main = openMyPage()
        groupSwitch(main, "Students").performClick()
        idle()
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.groupActivation, nav.currentDestination?.id)
        val otp = main.findViewById<`in`.aabhasjindal.otptextview.OtpTextView>(R.id.otpView)
        val activate = main.findViewById<View>(R.id.activateButton)

        // An eight-character code the stub server rejects with API error 11: the toast must show
        // that error's text, and the user must stay outside the group.
        otp.otpChildEditText.setText("00000000")
        activate.performClick()
        assertEquals(AppStrings.apiErrorMessage("11"), waitFor("the server's error") { ShadowToast.getTextOfLatestToast() })
        assertTrue(!isMember(userId, "students"))

        otp.otpChildEditText.setText("12345678")
        activate.performClick()
        waitFor("back on My page") { true.takeIf { nav.currentDestination?.id == R.id.profile } }
        assertTrue(isMember(userId, "students"))
    }
}
