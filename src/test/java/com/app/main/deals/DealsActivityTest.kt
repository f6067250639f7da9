/*
 * Opens the deals activity for schedule 13 and redeems the deal it shows first. It checks the code
 * sent in the usage request and the success dialog. The activity is started without the splash, so
 * content is loaded into ContentRepository first.
 */
package com.app.main.deals

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.app.AppTest
import com.app.R
import com.app.main.CouponsFragment
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.translation.AppStrings
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

class DealsActivityTest : AppTest() {

    @Test
    fun aDealOpenedByItsScheduleIsRedeemedByItsCode() {
        registeredUser("+37120002131")
        // the content the splash screen loads
        CountDownLatch(1).apply { GlobalContext.get().koin.get<ContentRepository>().loadContent({ countDown() }) }.await()
        val deals = start(Intent(app, DealsActivity::class.java).putExtra(DealsActivity.SCHEDULE_ID, 13)) as DealsActivity
        val deal = deals.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.primaryNavigationFragment as CouponsFragment
        val pager = deals.findViewById<ViewPager2>(R.id.couponsPager)
        waitFor("the deals") { pager.adapter?.itemCount?.takeIf { it == 3 } }
        assertEquals("Free croissant", deal.adapter.items[pager.currentItem].topText)

        // The redeem dialog is opened by calling the fragment directly with the deal the pager
        // currently shows, not by tapping.
        deal.showRedeemDialog(deal.adapter.items[pager.currentItem])
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmButton).performClick()

        // Takes the latest POST to code/usage that the server recorded. Its Body holds the JSON
        // the app sent.
        val sent = waitFor("the usage code") { server.lastRequest("POST", "code/usage") }.getAsJsonObject("Body")
        assertEquals("LB1003CROISSANT", sent.get("Code").asString)
        val dialog = waitFor("the result") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(AppStrings.redeemSuccessMessage, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
