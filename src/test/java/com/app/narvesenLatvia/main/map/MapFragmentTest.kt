/*
 * Tests the brand's MapFragment and the shared com.app.main map fragment without a ready map.
 * absent builds a proxy of an interface where every call returns its first argument, or 0, wrapped
 * in ObjectWrapper. That proxy backs both the descriptor factory given to
 * BitmapDescriptorFactory.zza and the delegate of each bare Marker that marker builds.
 * onMarkerClick with such a marker selects a store by its tag. The tests then read the bottom
 * panel for the nearest store, a closed store and a store without opening hours.
 */
package com.app.narvesenLatvia.main.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.app.AppTest
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.zalnetia.translation.AppStrings
import java.lang.reflect.Proxy
import kotlinx.android.synthetic.main.activity_main.*
import com.app.main.map.MapFragment as SharedMapFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Google Play services aren't on Robolectric: the map never becomes ready, so no marker is drawn.
 * Marker icons come from a stand-in of the services' descriptor factory, and a marker click is made
 * with a bare marker carrying the store's tag, as onMapReady's markers would.
 */
class MapFragmentTest : AppTest() {

    /**
     * With no arguments, or a null first argument, the proxy returns wrap(0). Proxy only accepts
     * interfaces, so type must be one.
     */
    private fun <T> absent(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, args ->
        ObjectWrapper.wrap(args?.firstOrNull() ?: 0)
    })

    /**
     * getTag returns the store id the fragment looks up. setIcon is emptied, so any icon change on
     * click does nothing.
     */
    private fun marker(tag: Long) = object : Marker(absent(zzah::class.java)) {
        override fun getTag() = tag
        override fun setIcon(icon: BitmapDescriptor?) {}
    }

    @Test
    fun storesReachTheScreenAndThePanelShowsHours() {
        // The factory is set before the app launches, so any marker icon created later goes
        // through the proxy.
        BitmapDescriptorFactory.zza(absent(zzi::class.java))
        // The permission is granted first, so the simulated location below reaches the fragment.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The user stands at the central station, about 1.1 km from the first store.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 56.9466; longitude = 24.1213; accuracy = 5f; time = 1 })
        registeredUser("+37120005301")
        val main = follow(launchApp()) as MainActivity
        main.navView.menu.performIdentifierAction(R.id.mapFragment, 0)
        idle()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MapFragment
        fun text(id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()
        // The panel is filled asynchronously once stores load, so the title is polled until it is
        // non-empty.
        waitFor("the stores") { text(R.id.storeTitle).takeIf { it.isNotEmpty() } }
        // The panel shows whole kilometres here: about 1.1 km reads as "1" followed by the
        // kilometers string.
        assertEquals(listOf("Kiosk Brivibas iela 30", "Brivibas iela 30, Riga", "1 ${AppStrings.kilometers}", "+37167000001", "07:00-22:00", "09:00-21:00"),
            listOf(R.id.storeTitle, R.id.storeSubtitle, R.id.distance, R.id.phone, R.id.mondayValue, R.id.sundayValue).map(::text))

        // Store 5004 must show as closed, with the closed label as its Friday hours.
        fragment.onMarkerClick(marker(5004))
        assertEquals(listOf("Kiosk Daugavpils Rigas iela", AppStrings.storeClosed, AppStrings.storeClosedLabel),
            listOf(R.id.storeTitle, R.id.openStatus, R.id.fridayValue).map(::text))
        // A store without opening hours still fills the panel, and keeps none of the last store's hours.
        fragment.onMarkerClick(marker(5003))
        assertEquals(listOf("Kiosk Jurmala Jomas iela", AppStrings.storeTemporarilyClosed),
            listOf(R.id.storeTitle, R.id.openStatus).map(::text))
        // The Friday row is hidden instead of keeping store 5004's value.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.fridayValue).visibility)
    }

    @Test
    fun theSharedMapShowsAStoreWithoutHours() {
        // The factory is set again here, since this test does not run after the other.
        BitmapDescriptorFactory.zza(absent(zzi::class.java))
        registeredUser("+37120005302")
        // Starts the shared MainActivity directly rather than the brand's activity.
        val main = start(Intent(app, com.app.main.MainActivity::class.java))
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.mapFragment)
        idle()
        val fragment = (main as com.app.main.MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SharedMapFragment
        val title = fragment.requireView().findViewById<TextView>(R.id.storeTitle)
        waitFor("the stores") { title.text.takeIf { it.isNotEmpty() } }
        fragment.onMarkerClick(marker(5003))
        assertEquals("Kiosk Jurmala Jomas iela", title.text.toString())
        // Store 5003 has no hours, so the Monday row is hidden.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.mondayValue).visibility)
    }
}
