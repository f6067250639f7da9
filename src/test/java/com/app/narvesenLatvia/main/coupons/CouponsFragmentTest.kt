/*
 * Exercises the brand's coupon-style screens reached from the drawer. open registers a user and
 * launches MainActivity only when an msn is given; a call without one reuses the activity stored
 * in main. It returns the navigation host's primary fragment. redeemCard, confirmRedeem and
 * dialogMessage must run in that order: tap a card's redeem button, confirm the sheet and read its
 * code, then wait for the alert that follows. The tests cover activation surviving a refresh,
 * single-use codes, the country-code prefix on shares, and the panel and error views.
 */
package com.app.narvesenLatvia.main.coupons

import android.widget.Button
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppTest
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class CouponsFragmentTest : AppTest() {

    /**
     * Set by open when it receives an msn; calling open without one before that throws, because
     * the lateinit is still unset.
     */
    private lateinit var main: MainActivity

    private fun open(menuId: Int, msn: String? = null): Fragment {
        if (msn != null) {
            registeredUser(msn)
            main = follow(launchApp()) as MainActivity
        }
        main.navView.menu.performIdentifierAction(menuId, 0)
        idle()
        // The drawer's destination fragment is the primary navigation fragment of the nav host's
        // child manager.
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    private fun redeemCard(fragment: Fragment, position: Int) {
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.couponsPager)
        // setCurrentItem without smooth scrolling, followed by idle, so the target page is laid
        // out before its holder is looked up.
        pager.setCurrentItem(position, false)
        idle()
        // The ViewPager2's first child is its internal RecyclerView, where the card's holder is
        // found by adapter position.
        val holder = waitFor("card $position") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) }
        holder.itemView.findViewById<Button>(R.id.redeemButton).performClick()
        idle()
    }

    private fun confirmRedeem(): String {
        // The latest dialog is the redeem sheet that redeemCard just opened.
        val sheet = ShadowDialog.getLatestDialog()
        val code = sheet.findViewById<TextView>(R.id.codeText).text.toString()
        sheet.findViewById<Button>(R.id.confirmButton).performClick()
        return code
    }

    /** Waits for the next alert after the redeem sheet and gives its message. */
    private fun dialogMessage(): String {
        val sheet = ShadowDialog.getLatestDialog()
        // The alert is told apart from the sheet by identity and must be showing. It is dismissed
        // after reading, so the next redeem starts without it on screen.
        val alert = waitFor("an alert") { ShadowDialog.getLatestDialog().takeIf { it != sheet && it.isShowing } }
        return alert.findViewById<TextView>(android.R.id.message).text.toString().also { alert.dismiss() }
    }

    @Test
    fun couponsShowActivateAndRedeem() {
        val fragment = open(R.id.couponsFragment, "+37120003101") as CouponsFragment
        val titles = waitFor("the coupons") { fragment.adapter.items.map { it.topText }.takeIf { it.size == 3 } }
        assertEquals(listOf("Coffee -50%", "Hot dog + drink 2.49", "Free croissant"), titles)

        val coffee = fragment.adapter.items[0]
        // Activation is driven through the presenter directly rather than through a card's button.
        fragment.presenter.activateContent(coffee.contentId, coffee.scheduleId, coffee.id)
        waitFor("the card activated") { fragment.adapter.items[0].activated?.takeIf { it } }
        // After a refresh and one second of idling, the card must still be activated, so the state
        // comes back from the server and not only from the local change.
        fragment.presenter.onRefreshClicked()
        idle(1000)
        assertEquals(true, fragment.adapter.items[0].activated)

        redeemCard(fragment, 2)
        // Position 2 is the third coupon, "Free croissant", whose code the sheet shows.
        assertEquals("LB1003CROISSANT", confirmRedeem())
        assertEquals(AppStrings.redeemSuccessMessage, dialogMessage())
        // The server must receive the same code the sheet displayed.
        assertEquals("LB1003CROISSANT", server.lastRequest("POST", "code/usage").getAsJsonObject("Body")["Code"].asString)

        // The croissant code is good for one use: the second redeem shows the server's reject message.
        redeemCard(fragment, 2)
        confirmRedeem()
        // The second redeem's alert carries the server's reject text instead of the success
        // message.
        assertEquals("This code has already been used", dialogMessage())
    }

    /** Loyalty and Rewards replace the shared Send listener: the server gets the chosen country's code. */
    @Test
    fun loyaltyAndRewardsShareWithTheChosenCountryCode() {
        // The first pass registers a user and launches the app; the second passes null, so rewards
        // opens in the same activity.
        for ((menuId, msn) in listOf(R.id.loyaltyFragment to "+37120003102", R.id.rewardsFragment to null)) {
            // Both screens are the shared com.app.main.CouponsFragment, not the brand's
            // CouponsFragment used elsewhere in this class.
            val fragment = open(menuId, msn) as com.app.main.CouponsFragment
            waitFor("the cards") { fragment.adapter.items.takeIf { it.isNotEmpty() } }
            val view = fragment.requireView()
            view.findViewById<Spinner>(R.id.countryCodes).setSelection(1) // Lithuania, 370
            idle()
            view.findViewById<EditText>(R.id.phoneNumber).setText("61234567")
            view.findViewById<View>(R.id.shareCoupon).performClick()
            val share = waitFor("the share") { server.lastRequest("POST", "share") }
            // Selecting 370 and typing 61234567 must post "37061234567": the code joined to the
            // number with no plus sign.
            assertEquals("37061234567", share.getAsJsonObject("Body")["FriendUserRef"].asString)
            // Cleared so the second pass cannot pass on the first pass's share request.
            server.clearRequests()
        }
    }

    @Test
    fun couponsSwipeAfterTheSharePanelAndReplaceTheErrorScreen() {
        val fragment = open(R.id.couponsFragment, "+37120003103") as CouponsFragment
        waitFor("the coupons") { fragment.adapter.items.takeIf { it.size == 3 } }
        val view = fragment.requireView()
        // The panel's own state changes, as a drag ends them: opened, then closed.
        val settle = SlidingUpPanelLayout::class.java.getDeclaredMethod("setPanelStateInternal", PanelState::class.java)
            .apply { isAccessible = true }
        val panel = view.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        settle(panel, PanelState.EXPANDED)
        settle(panel, PanelState.HIDDEN)
        // After the panel opens and then hides, the pager must accept swipes again.
        assertTrue(view.findViewById<ViewPager2>(R.id.couponsPager).isUserInputEnabled)

        // Shows the error first, then refreshes; the content layout must come back and the error
        // view must be gone.
        fragment.showError(NoNetworkException())
        fragment.presenter.onRefreshClicked()
        waitFor("the coupons again") { view.findViewById<View>(R.id.contentLayout).takeIf { it.isShown } }
        assertEquals(View.GONE, view.findViewById<View>(R.id.errorView).visibility)
    }
}
