/*
 * Checks the brand's navigation drawer. A section name set on the server must replace the coupons
 * menu title. Tapping that item must navigate to coupons, tapping the header must navigate to
 * profile, and back must return home. It also checks that a screen calling BaseView.showProgress
 * makes the activity's progress bar visible.
 */
package com.app.narvesenLatvia.main

import android.view.View
import androidx.navigation.findNavController
import com.app.AppTest
import com.app.R
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.BaseView
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun drawerShowsServerSectionNamesAndNavigates() {
        server.state().setSectionName(Sections.Coupons.number, "Kuponi tests")
        registeredUser("+37120000101")
        val main = follow(launchApp()) as MainActivity
        val menu = main.navView.menu
        // The menu title changes only after the server's section names load, so it is polled.
        waitFor("the server's section name") { menu.findItem(R.id.couponsFragment).title?.takeIf { it == "Kuponi tests" } }
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.home, nav.currentDestination?.id)

        menu.performIdentifierAction(R.id.couponsFragment, 0)
        // idle lets the navigation transaction finish before the current destination is read; the
        // same pattern follows each later tap.
        idle()
        assertEquals(R.id.couponsFragment, nav.currentDestination?.id)

        main.navView.getHeaderView(0).performClick()
        idle()
        assertEquals(R.id.profile, nav.currentDestination?.id)
        // The overlay a screen's presenter turns on, under the brand's activity.
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment.let { it as BaseView }.showProgress(true)
        // The progress bar being visible shows that the fragment's showProgress call reached the
        // activity's own progress bar.
        assertEquals(View.VISIBLE, main.progressBar.visibility)
        main.onBackPressed()
        idle()
        assertEquals(R.id.home, nav.currentDestination?.id)
    }
}
