/*
 * Checks the all-reviews screen end to end. Two ratings are submitted for one store with the
 * server clock moved back one and two weeks, and the device location is fixed in Daugavpils. The
 * near list must then hold four stores ordered by distance. Tapping the first row must open
 * StoreRatingsActivity, whose average, total and weekly chart reflect the two back-dated ratings.
 * The server clock is reset before the app starts, so only the two submits carry past times.
 */
package com.app.main.rating

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.AppTest
import com.app.R
import com.app.main.MainActivity
import com.app.main.rating.reviews.ReviewsNearFragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.zalnetia.core.repository.RatingRepository
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class AllReviewsFragmentTest : AppTest() {

    @Test
    fun nearStoresComeByDistanceAndOpenTheirWeeklyRatings() {
        val userId = registeredUser("+37120002151")
        // the Daugavpils store is rated 5 a week ago and 2 two weeks ago
        val ratings = GlobalContext.get().koin.get<RatingRepository>()
        for ((weeksAgo, rating) in listOf(1 to 5, 2 to 2)) {
            // Clock.offset shifts by -7 days times weeksAgo: pass 1 gives -7 days and pass 2 gives
            // -14 days, so each submit lands in a different past week.
            server.state().setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(-7L * weeksAgo)))
            // Each pass adds its own pending rating, so every submit has a fresh rating id.
            // blockingGet waits for the request to finish, so the next pass's clock change comes
            // after this submit.
            ratings.submitRating(userId, server.state().addPendingRating(userId, 4, 1), rating).blockingGet()
        }
        // Returns the server to real time, so requests the app makes are answered at the present
        // time.
        server.state().setClock(Clock.systemUTC())
        // no Play services here: the map's marker icons come from a stand-in of its descriptor factory
        BitmapDescriptorFactory.zza(zzi::class.java.let { it.cast(Proxy.newProxyInstance(it.classLoader, arrayOf(it)) { _, _, _ -> ObjectWrapper.wrap(0) }) })
        // The permission is granted before the activity starts, so the near list can use the
        // simulated location below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the user stands in Daugavpils
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.87; longitude = 26.51; accuracy = 5f; time = 1 })

        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.allReviews)
        val near = waitFor("the stores near") {
            // The takeIf on itemCount == 4 keeps polling until the adapter holds all four stores,
            // not merely until the fragment exists.
            main.supportFragmentManager.fragments.filterIsInstance<ReviewsNearFragment>().firstOrNull()?.takeIf { it.adapter.itemCount == 4 } }
        assertEquals(listOf("Kiosk Daugavpils Rigas iela", "Kiosk Centrala stacija", "Kiosk Brivibas iela 30", "Kiosk Jurmala Jomas iela"),
            near.adapter.items.map { it.storeName })
        near.requireView().findViewById<RecyclerView>(R.id.storeRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val store = follow(main) as StoreRatingsActivity
        // The ratings 5 and 2 average to (5 + 2) / 2 = 3.5. The statistics arrive asynchronously,
        // so the text is polled until it reaches that value.
        waitFor("the statistics") { store.findViewById<TextView>(R.id.av2Rating).text.takeIf { it == "3.5" } }
        // The total counts the two submits from the loop above.
        assertEquals("2", store.findViewById<TextView>(R.id.tot2Rating).text.toString())
        // eight weeks, newest first; the current week is left out, oldest to the left
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 2f, 5f), store.findViewById<LineChart>(R.id.chart).data.dataSets.single().entries.map { it.y })
    }
}
