/*
 * Checks the coupon slider on the home screen and the action in its bottom bar. The test first
 * submits the new user's two pending ratings directly through RatingRepository. It then opens a
 * coupon from the slider into the offers and comes back. Finally it follows the bottom bar action
 * and taps its single row, which must start BrowserActivity with the server's offer page URL.
 */
package com.app.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppTest
import com.app.R
import com.zalnetia.core.repository.RatingRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class ActionsFragmentTest : AppTest() {

    private fun pager(main: MainActivity) = main.findViewById<ViewPager2>(R.id.couponsPager)
    /**
     * Rows come from the pager's internal RecyclerView, its first child, once the holder at that
     * adapter position is bound.
     */
    private fun row(main: MainActivity, at: Int) = waitFor("row $at") {
        (pager(main).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(at)?.itemView }

    @Test
    fun homeOpensAnOfferAndTheActionsPageInTheBrowser() {
        val userId = registeredUser("+37120002141")
        // rate the new user's two pending coffees, so the home's bottom bar offers the action
        val ratings = GlobalContext.get().koin.get<RatingRepository>()
        // Each pass reloads the categories, takes the first one's pending rating and submits 4 for
        // it, blocking until the server answers. The second pass therefore rates whatever is still
        // pending.
        repeat(2) { ratings.loadRatingsCategories(userId).blockingGet()[0].pendingRating!!.ratingId!!.let { ratings.submitRating(userId, it, 4).blockingGet() } }

        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        val nav = main.findNavController(R.id.nav_host_fragment)
        waitFor("the coupons") { pager(main).adapter?.itemCount?.takeIf { it == 3 } }
        // a coupon of the home's slider opens the offers on that coupon
        row(main, 1).performClick()
        waitFor("the offers") { nav.currentDestination?.id?.takeIf { it == R.id.offersFragment } }
        // The offers pager must open on index 1, the coupon that was tapped.
        waitFor("the selected offer") { pager(main).currentItem.takeIf { it == 1 } }
        // Popping back returns to home, where the bottom bar is checked.
        nav.popBackStack()

        val title = waitFor("the action") { main.findViewById<TextView>(R.id.bottomTitle).takeIf { it.isShown } }
        assertEquals("All daily newspapers", title.text.toString())
        main.findViewById<View>(R.id.bottomBarAction).performClick()
        waitFor("the actions") { pager(main).adapter?.itemCount?.takeIf { it == 1 } }
        row(main, 0).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        // The expected URL is the loyalty.server.url property with the page path appended
        // directly, so that property must end in a slash.
        assertEquals("${System.getProperty("loyalty.server.url")}pages/offer-4001.html", browser.getStringExtra("url"))
    }
}
