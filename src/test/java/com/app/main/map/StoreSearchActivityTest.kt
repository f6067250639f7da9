/*
 * Searches stores by a lowercase part of a name and opens the single match. It checks that a later
 * Play services connection keeps the filter, and that the detail screen shows the address and each
 * weekday's hours. Stores are loaded into StoreRepository before the activity starts.
 */
package com.app.main.map

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.app.AppTest
import com.app.R
import com.zalnetia.core.repository.StoreRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class StoreSearchActivityTest : AppTest() {

    @Test
    fun searchFindsAStoreByPartOfItsNameAndShowsItsHours() {
        registeredUser("+37120002201")
        // the stores the splash screen loads
        GlobalContext.get().koin.get<StoreRepository>().loadStores().blockingGet()
        // Granted before the activity starts, so it already holds location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val search = start(Intent(app, StoreSearchActivity::class.java))
        // Passing false does not submit, so the one-row result comes from filtering as the query
        // text changes.
        search.findViewById<SearchView>(R.id.search).setQuery("brivibas", false)
        val list = search.findViewById<RecyclerView>(R.id.storeRecyclerView)
        waitFor("the found store") { list.adapter?.itemCount?.takeIf { it == 1 } }
        // Play services connecting after the search (it loads the list again) keeps the filter.
        (search as StoreSearchActivity).onConnected(null)
        idle(1000)
        // Still one row after a second shows that the reload kept the query.
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()

        val detail = follow(search) as StoreDetailActivity
        // Play services' connection callback (no Play services here)
        detail.onConnected(null)
        waitFor("the store") { detail.findViewById<TextView>(R.id.storeAddress).text.takeIf { it == "Brivibas iela 30, Riga" } }
        val days = listOf(R.id.mondayTimeRName, R.id.tuesdayTimeRName, R.id.wednesdayTimeRName, R.id.thursdayTimeRName,
            R.id.fridayTimeRName, R.id.saturdayTimeRName, R.id.sundayTimeRName)
        // Hours are read Monday to Sunday, one view per day, in the order of the days list.
        assertEquals(listOf("07:00-22:00", "07:00-22:00", "07:00-22:00", "07:00-22:00", "07:00-23:00", "08:00-23:00", "09:00-21:00"),
            days.map { detail.findViewById<TextView>(it).text.toString() })
    }
}
