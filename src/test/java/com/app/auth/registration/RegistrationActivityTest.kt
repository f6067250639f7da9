/*
 * Tests registration from the launcher through the SMS PIN and consents to the main screen, and
 * separately checks Utils.getUserAge. The first test enters a local number and accepts the terms.
 * It reads the PIN that the server issued for the full number, enters a wrong PIN twice to check
 * the refusal dialog, then enters the right one. It turns on one optional consent and finishes
 * with Done. At the end it reads the consent states that the server stored.
 */
package com.app.auth.registration

import android.app.Activity
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.AppTest
import com.app.R
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class RegistrationActivityTest : AppTest() {

    @Test
    fun `a new user registers with the SMS PIN, chooses consents and reaches the main screen`() {
        val registration = follow(launchApp())
        val button = registration.findViewById<Button>(R.id.registerUserButton)
        registration.findViewById<SwitchCompat>(R.id.ageSwitch).isChecked = true
        // With the age switch on, an empty phone number alone must still keep the register button
        // disabled.
        assertFalse("an empty phone number is refused", button.isEnabled)
        registration.findViewById<EditText>(R.id.phoneNumber).setText("20007201")
        button.performClick()

        val accept = waitFor("the terms") { registration.findViewById<Button>(R.id.accept)?.takeIf { it.isEnabled } }
        accept.performClick()
        // The PIN is looked up under the full number with its country prefix, though only the
        // local part was typed.
        val pin = waitFor("the PIN for the number") { server.pinFor("37120007201") }

        // Any PIN other than the issued one works as a wrong PIN: this picks 1111 only when the
        // issued PIN is 0000.
        val wrongPin = if (pin == "0000") "1111" else "0000"
        enterPin(registration, wrongPin)
        val refusal = waitFor("the wrong PIN refused") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The refusal shows the app's text for API error code 10.
        assertEquals(AppStrings.apiErrorMessage("10"), refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Back closes the alert; the next refusal still shows one.
        refusal.cancel()
        enterPin(registration, wrongPin)
        // The identity check against the first dialog makes the wait take only a new dialog, not
        // the one just cancelled.
        waitFor("the wrong PIN refused again") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== refusal && it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the refusal leaves the navigation graph on the PIN destination.
        assertEquals(R.id.pinFragment, registration.findNavController(R.id.nav_host_fragment).currentDestination?.id)

        enterPin(registration, pin)
        val consents = waitFor("the consents") {
            // Waiting for two child rows means both optional consents are bound before one is
            // tapped.
            registration.findViewById<RecyclerView>(R.id.consentsRecyclerView)?.takeIf { it.childCount == 2 }
        }
        // The list holds the optional consents in the server's order: Marketing, Profiling.
        consents.getChildAt(0).findViewById<SwitchCompat>(R.id.consentSwitch).performClick()
        idle()
        // Idling first lets the switch click's work run before Done is sent through the options
        // menu.
        shadowOf(registration).clickMenuItem(R.id.done)

        // (The notification permission request was started first.)
        val main = waitFor("the main screen") { shadowOf(registration).nextStartedActivity?.takeIf { it.component != null } }
        assertEquals("com.app.narvesenLatvia.main.MainActivity", app.packageManager.resolveActivity(main, 0)!!.activityInfo.targetActivity)
        // The server's user is found by the full number, and its consents are turned into a
        // name-to-state map for one comparison.
        val consentStates = server.user(server.userIdForMsn("37120007201")).getAsJsonArray("Consents")
            .associate { it.asJsonObject["Name"].asString to it.asJsonObject["State"].asString }
        // Done sends every consent: the one left off is declined.
        assertEquals(mapOf("Master" to "ConsentGiven", "Marketing" to "ConsentGiven", "Profiling" to "ConsentRevoked"), consentStates)
    }

    @Test
    fun `the age counts a full year on the birthday, across leap years too`() {
        // Any four consecutive years include one divisible by four, so the search from 18 to 21
        // years back finds a birth year for the test outside rare century cases.
        val today = Calendar.getInstance()
        // A birth year whose leap-ness differs from this year's shifts day-of-year numbers after February.
        val years = (18..21).first { GregorianCalendar().isLeapYear(today[Calendar.YEAR] - it) != GregorianCalendar().isLeapYear(today[Calendar.YEAR]) }
        // The birthday is today's date that many years back, so the age must be exactly that
        // count, for example 19 on the day itself and not 18.
        val birthday = (today.clone() as Calendar).apply { add(Calendar.YEAR, -years) }
        assertEquals(years, Utils.getUserAge(birthday.timeInMillis))
    }

    /**
     * Waits for the PIN field, because the PIN screen only appears after navigation, and the same
     * field is reused for each attempt.
     */
    private fun enterPin(registration: Activity, pin: String) {
        waitFor("the PIN screen") { registration.findViewById<EditText>(R.id.password) }.setText(pin)
        registration.findViewById<Button>(R.id.sendPinButton).performClick()
    }
}
