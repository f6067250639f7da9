/*
 * Starts the brand main activity directly for a newly registered user and checks the home screen.
 * It checks the start destination, the slider filled with the server's coupons, and the rating
 * prompt, whose tap leads to the coffee rating screen.
 */
package com.app.main

import android.content.Intent
import android.view.View
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.app.AppTest
import com.app.R
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun homeShowsTheCouponsAndThePendingRating() {
        registeredUser("+37120002111")
        // Started by intent, skipping the splash, so the user must already be stored by
        // registeredUser.
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(HomeFragment::class.java.name, (nav.currentDestination as androidx.navigation.fragment.FragmentNavigator.Destination).className)
        // the server's three coupons in the slider
        waitFor("the coupons") { main.findViewById<ViewPager2>(R.id.couponsPager).adapter?.itemCount?.takeIf { it == 3 } }
        // a newly registered user has a pending coffee rating: the bottom bar offers to rate it
        val rateNow = waitFor("the pending rating") { main.findViewById<View>(R.id.bottomRateText).takeIf { it.isShown } }
        assertTrue(visibleTexts(main).contains(AppStrings.ratingHomeNow))

        rateNow.performClick()
        idle()
        // After one idle, the tap must have moved navigation to the rateCoffee destination.
        assertEquals(R.id.rateCoffee, nav.currentDestination?.id)
    }
}
