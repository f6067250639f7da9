/*
 * Tests CordovaActivity's web view without running any page. ShadowWebView records loaded URLs and
 * evaluated scripts, and the test answers the script callbacks itself. One test opens services
 * from the drawer and checks the loaded URL's query parameters, including a SHA-256 hash tied to
 * the user. The other starts the activity from a deep link. It checks that the activity waits for
 * the page's handler before passing the link, and that back asks the page whether it handled the
 * press.
 */
package com.app.narvesenLatvia.main.cordova

import android.content.Intent
import android.net.Uri
import android.view.View
import com.app.AppTest
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import java.net.URI
import java.security.MessageDigest
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** The web page itself doesn't run here: its answers to the activity's scripts are given by hand. */
class CordovaActivityTest : AppTest() {

    /**
     * Gives each test direct access to the shadow of the activity's mainWebView.
     */
    private val CordovaActivity.web: ShadowWebView get() = shadowOf(mainWebView)

    @Test
    fun servicesLoadTheWebAppWithTheUsersAuthorization() {
        val userId = registeredUser("+37120005401")
        val main = follow(launchApp()) as MainActivity
        main.navView.menu.performIdentifierAction(R.id.servicesFragment, 0)
        idle()
        main.findViewById<View>(R.id.mobilly_button).performClick()
        val services = follow(main) as CordovaActivity
        val url = Uri.parse(waitFor("the web app") { services.web.lastLoadedUrl })
        assertEquals(URI(server.url).port, url.port)
        // The hash input concatenates the msn without its +371 prefix, the application key and the
        // user id. Each of the 32 digest bytes becomes two lowercase hex digits, giving 64
        // characters.
        val hash = MessageDigest.getInstance("SHA-256").digest("20005401stub-services-app-key$userId".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(listOf("1", "stub-services-app-key", "20005401", hash),
            listOf("isMobile", "application_key", "number", "hash2").map(url::getQueryParameter))
    }

    @Test
    fun aDeepLinkWaitsForThePagesHandlerAndBackAsksThePage() {
        registeredUser("+37120005402")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://services.loyalty.example/tickets/7")).setPackage(app.packageName)
        // resolveActivity finds the activity the manifest maps to this link, and setClassName
        // targets it explicitly so start launches that activity.
        val services = start(link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)) as CordovaActivity
        // The first script only asks for the handler's name, to find out whether the page has
        // defined it yet.
        assertEquals("javascript:window.NarvessenDeeplink.handleDeeplink.name;", services.web.lastEvaluatedJavascript)
        // Answering "null" means the handler is not there yet. idle(600) lets the activity ask
        // again, and the second answer with the name triggers the actual call.
        services.web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        idle(600)
        services.web.lastEvaluatedJavascriptCallback.onReceiveValue("\"handleDeeplink\"")
        // The link arrives JSON-escaped, with each slash written as \/.
        assertEquals("""javascript:window.NarvessenDeeplink.handleDeeplink("https:\/\/services.loyalty.example\/tickets\/7");""",
            services.web.lastEvaluatedJavascript)

        // Back evaluates a script. Answering "true" keeps the activity open, and answering "false"
        // finishes it.
        services.onBackPressed()
        services.web.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertFalse(services.isFinishing)
        services.onBackPressed()
        services.web.lastEvaluatedJavascriptCallback.onReceiveValue("false")
        assertTrue(services.isFinishing)
    }
}
