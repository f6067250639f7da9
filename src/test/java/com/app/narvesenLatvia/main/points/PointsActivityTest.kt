/*
 * Checks PointsActivity against the server's points ledger. The balance label and the list must
 * match the server's balance and entries, and a refresh through the swipe layout's listener must
 * pick up a new entry. A recreated activity must show the same six entries. A second test binds
 * one adapter row holder to two entries in turn. The date of the first entry must not remain on
 * the second, which has no timestamp.
 */
package com.app.narvesenLatvia.main.points

import android.content.Intent
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.AppTest
import com.app.R
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.activity_points.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class PointsActivityTest : AppTest() {

    /**
     * Pairs each description with its points change truncated to Int, so 120.0 compares as 120.
     */
    private fun rows(activity: PointsActivity) = activity.adapter.items.map { it.description to it.pointsChange.toInt() }

    /**
     * Waits until both the row count and the balance text match. The balance is the server's
     * current total formatted with Utils.priceWithCurrency.
     */
    private fun waitForScreen(activity: PointsActivity, userId: String, entries: Int) = waitFor("$entries entries") {
        activity.takeIf { rows(it).size == entries && it.pointsCount.text ==
            Utils.priceWithCurrency(server.state().pointsBalance(userId), AppStrings.signCurrency) }
    }

    @Test
    fun showsTheServersBalanceAndHistoryAndRefreshes() {
        val userId = registeredUser("+37120000601")
        // Registration already gives the 50-point welcome bonus, so there are five entries with
        // balance 50 + 120 - 30 + 45 - 20 = 165.
        server.state().addPoints(userId, 120.0, "Earned", "Coffee")
        server.state().addPoints(userId, -30.0, "Used", "Hot dog discount")
        server.state().addPoints(userId, 45.0, "Earned", "Newspaper")
        server.state().addPoints(userId, -20.0, "Used", "Water discount")
        val controller = Robolectric.buildActivity(PointsActivity::class.java, Intent(app, PointsActivity::class.java)).setup()
        val points = waitForScreen(controller.get(), userId, 5)
        // Compared as sets, so the assertion does not depend on the list's order.
        assertEquals(setOf("Welcome bonus" to 50, "Coffee" to 120, "Hot dog discount" to -30, "Newspaper" to 45,
            "Water discount" to -20), rows(points).toSet())

        server.state().addPoints(userId, 15.0, "Earned", "Croissant")
        // the pull-to-refresh gesture's listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(points.srlRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the refresh there are six rows, and the balance becomes 165 + 15 = 180.
        assertEquals("Croissant" to 15, rows(waitForScreen(points, userId, 6)).first { it.first == "Croissant" })

        // The recreated activity must load the same six entries and the same balance again.
        waitForScreen(controller.recreate().get(), userId, 6)
    }

    @Test
    fun aRowWithoutTimestampShowsNoDateOfAnotherEntry() {
        val adapter = PointsActivity.PointsIssuesAdapter()
        adapter.items = listOf(PointsIssue(0, 1_700_000_000_000, 10.0, 0.0, null, "Coffee", "Earned"),
            PointsIssue(0, null, 5.0, 0.0, null, "Newspaper", "Earned"))
        // One row holder recycled from the first entry to the second, as the list does on scrolling.
        val row = adapter.createViewHolder(FrameLayout(app), adapter.getItemViewType(1)) as PointsActivity.PointsIssuesAdapter.ViewHolder
        // Positions 1 and 2 bind the first entry and then the second; the first entry carries a
        // timestamp.
        adapter.bindViewHolder(row, 1)
        adapter.bindViewHolder(row, 2)
        // The second entry has a null timestamp, so its date must be empty, not the first entry's
        // date.
        assertEquals("", row.dateValue.text.toString())
    }
}
