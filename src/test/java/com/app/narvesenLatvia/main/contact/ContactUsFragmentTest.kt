/*
 * Checks where the Contact us Submit button sends the browser. It goes to the section content's
 * URL when the content has one, and to a fixed default page when ContentUrl is missing.
 * submittedUrl reads the url extra from the started intent. The second test swaps the seeded
 * content for a copy without that field and restores the original in finally.
 */
package com.app.narvesenLatvia.main.contact

import android.view.View
import com.app.AppTest
import com.app.R
import com.app.main.BrowserActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalnetia.core.model.Sections
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ContactUsFragmentTest : AppTest() {

    /** Opens Contact us, waits for the section's content, taps Submit; gives the URL the browser gets. */
    private fun submittedUrl(msn: String): String {
        val (main, screen) = openFromDrawer(msn, R.id.contactUsFragment)
        val fragment = screen as ContactUsFragment
        waitFor("the content") { server.lastRequest("GET", "content") }
        // The content response is handled after the request is recorded, so the loop is idled
        // before Submit is tapped.
        idle(1000)
        fragment.requireView().findViewById<View>(com.app.narvesen_latvia.R.id.submit).performClick()
        // nextStartedActivity returns the recorded intent; Robolectric does not launch the browser
        // here.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra("url")!!
    }

    @Test
    fun submitOpensTheSectionsContactPage() {
        assertEquals("${server.url}pages/contact.html", submittedUrl("+37120003301"))
    }

    @Test
    fun submitOpensTheDefaultContactPageWhenTheSectionHasNoUrl() {
        // Finds the Contact us section in the server's seed file by its Id, then takes its first
        // content entry.
        val seed = JsonParser.parseString(File("stubs/server/data/content.json").readText()).asJsonObject
            .getAsJsonArray("Sections").map { it.asJsonObject }.first { it["Id"].asLong == Sections.ContactUs.number }
            .getAsJsonArray("Content")[0].asJsonObject
        // deepCopy keeps seed intact, so the original content can be restored in finally.
        val withoutUrl: JsonObject = seed.deepCopy().apply { remove("ContentUrl") }
        server.state().removeContent(seed["ContentId"].asLong)
        server.state().addContent(Sections.ContactUs.number, withoutUrl)
        try {
            assertEquals("https://www.retailer.example", submittedUrl("+37120003302"))
        } finally {
            // The modified content is removed before the seed is re-added, so the section does not
            // end up holding two entries.
            server.state().removeContent(seed["ContentId"].asLong)
            server.state().addContent(Sections.ContactUs.number, seed)
        }
    }
}
