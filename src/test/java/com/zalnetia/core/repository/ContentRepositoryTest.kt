/*
 * Checks that loading content through ContentRepository makes the database's coupons and sections
 * match what the server returns, including a coupon the server later removes.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.app.AppTest
import com.google.gson.JsonParser
import org.koin.android.ext.android.getKoin
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.model.Sections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentRepositoryTest : AppTest() {

    /**
     * Observing forever keeps the Room LiveData querying; the value is then polled until condition
     * holds. The observer is never removed.
     */
    private fun <T : Any> latest(data: LiveData<T>, what: String, condition: (T) -> Boolean): T {
        data.observeForever {}
        return waitFor(what) { data.value?.takeIf(condition) }
    }

    @Test
    fun loadedContentReplacesTheStoredSectionsAndCoupons() {
        registeredUser("37120000301")
        val repository = app.getKoin().get<ContentRepository>()
        val coupons = LiquidDatabase.getDatabase().couponDao().loadBySection(Sections.Coupons.number)

        // Adds coupon 1099 to the server's coupon section. The finally block removes it even when
        // an assertion fails, so later steps and tests see only the base three coupons.
        server.state().addContent(Sections.Coupons.number, JsonParser.parseString("""{"ContentId": 1099,
            "ScheduleId": 199, "TopText": "Tea", "BackgroundColour": "#FFFFFF", "Type": "Coupon"}""").asJsonObject)
        try {
            repository.loadContent()
            assertEquals(listOf(1001L, 1002L, 1003L, 1099L),
                    latest(coupons, "the coupons") { it.size == 4 }.map { it.contentId })
            assertTrue(latest(repository.getSections(), "the sections") { it.isNotEmpty() }
                    .any { it.sectionId == Sections.Coupons.number })
        } finally {
            server.state().removeContent(1099)
        }
        // A second load after 1099 is removed must delete it from the database as well, leaving
        // 1001, 1002 and 1003.
        repository.loadContent()
        assertEquals(listOf(1001L, 1002L, 1003L), latest(coupons, "the coupons without 1099") { it.size == 3 }.map { it.contentId })
    }
}
