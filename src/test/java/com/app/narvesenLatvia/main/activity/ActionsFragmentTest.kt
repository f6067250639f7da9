/*
 * Covers the activities screen opened from the drawer. openActivities waits until exactly two
 * cards are loaded. One test taps a card and expects the browser to load that activity's page,
 * with the list reloading once the browser returns. The other test stops the mock server and
 * refreshes, expecting the error view with the generic message. The server is restarted on the
 * same port in finally, so later tests still reach it.
 */
package com.app.narvesenLatvia.main.activity

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppTest
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ActionsFragmentTest : AppTest() {

    /**
     * Returns both the activity and the fragment, since the tests need the activity to follow
     * started screens and to click menu items.
     */
    private fun openActivities(msn: String): Pair<MainActivity, ActionsFragment> {
        val (main, screen) = openFromDrawer(msn, R.id.activitiesFragment)
        val fragment = screen as ActionsFragment
        waitFor("the activities") { fragment.adapter.items.takeIf { it.size == 2 } }
        return main to fragment
    }

    @Test
    fun aCardOpensItsPageInTheBrowserAndTheListReloadsOnReturn() {
        val (main, fragment) = openActivities("+37120003201")
        assertEquals(listOf("Summer game", "Charity week"), fragment.adapter.items.map { it.topText })
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.couponsPager)
        waitFor("the first card") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) }.itemView.performClick()

        val browser = follow(main)
        val page = "${server.url}pages/activity-5001.html"
        assertEquals(page, shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // Earlier content requests are cleared, so the wait below can only be satisfied by a
        // request made after the browser returns.
        server.clearRequests()
        // Delivers the browser's result as RESULT_CANCELED; the reload must happen even without
        // RESULT_OK.
        shadowOf(main).receiveResult(browser.intent, Activity.RESULT_CANCELED, null)
        waitFor("the reload") { server.lastRequest("GET", "content") }
    }

    @Test
    fun aFailedLoadShowsTheError() {
        val (main, fragment) = openActivities("+37120003202")
        // The port is read before stopping, because the app keeps using the same server URL and
        // the restart must listen on it again.
        val port = java.net.URI(server.url).port
        server.stop()
        try {
            // Refresh is clicked while the server is down, so the reload fails.
            shadowOf(main).clickMenuItem(R.id.refresh)
            val error = fragment.requireView().findViewById<View>(R.id.errorView)
            waitFor("the error view") { error.takeIf { it.visibility == View.VISIBLE } }
            assertEquals(AppStrings.somethingWentWrong,
                fragment.requireView().findViewById<TextView>(R.id.tvViewErrorMessage).text.toString())
        } finally {
            server.start(port)
        }
    }
}
