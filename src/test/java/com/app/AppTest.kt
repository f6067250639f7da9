package com.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.narvesenLatvia.main.MainActivity
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.AuthRepository
import java.net.URI
import kotlinx.android.synthetic.main.activity_main.navView
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LoyaltyServer

/**
 * A test of the app under Robolectric, with the stand-in server behind it. The server listens where
 * the setting loyalty.server.url (surefire's configuration) points the app.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val server: LoyaltyServer get() = Companion.server
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearServerRequests() {
        server.clearRequests()
    }

    @After
    fun stopApp() {
        stopKoin()
        // The database is a process-wide singleton; each test's app gets a fresh one.
        LiquidDatabase.instance?.close()
        LiquidDatabase.instance = null
    }

    /** Lets the app's background work and the main looper's due tasks run for a while. */
    fun idle(millis: Long = 100) {
        Thread.sleep(millis / 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Idles until the condition gives a value, for ten seconds at most. */
    fun <T : Any> waitFor(what: String, condition: () -> T?): T {
        repeat(100) {
            condition()?.let { return it }
            idle()
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /**
     * What registration leaves: a user registered on the server (mandatory consents given) and
     * stored by the app's own AuthRepository.loadUserConsents(userId). Returns the user id.
     */
    fun registeredUser(msn: String, culture: String = "lv"): String =
        server.state().addRegisteredUser(msn, culture).also {
            app.getKoin().get<AuthRepository>().loadUserConsents(it).blockingGet()
        }

    /** A registered user's way from the launcher to the screen of the brand main screen's drawer item. */
    fun openFromDrawer(msn: String, item: Int): Pair<MainActivity, Fragment> {
        registeredUser(msn)
        val main = follow(launchApp()) as MainActivity
        main.navView.menu.performIdentifierAction(item, 0)
        idle()
        return main to main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
    }

    /** Starts the activity that the manifest names as launcher, as the host does. */
    fun launchApp(): Activity =
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits for the activity to start another one, and starts that one. */
    fun follow(from: Activity): Activity =
        start(waitFor("an activity started by ${from.javaClass.simpleName}") {
            shadowOf(from).nextStartedActivity
        }.let { intent ->
            // An intent naming an activity-alias is resolved through the manifest, as the host does.
            app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
                Intent(intent).setClassName(it.packageName, it.targetActivity ?: it.name)
            } ?: intent
        })

    /** The texts that the activity's screen shows, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return texts
    }

    companion object {
        val server: LoyaltyServer by lazy {
            LoyaltyServer().apply { start(URI(System.getProperty(LoyaltyServer.URL_PROPERTY)).port) }
        }
    }
}
