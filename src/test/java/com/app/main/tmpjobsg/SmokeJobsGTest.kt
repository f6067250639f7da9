package com.app.main.tmpjobsg

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.AppTest
import com.app.R
import com.app.main.MainActivity
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.StoreRepository
import java.util.concurrent.CountDownLatch
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

// TEMPORARY smoke check (jobs-g), to be deleted.
class SmokeJobsGTest : AppTest() {
    fun recyclers(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) } else emptyList())

    fun step(name: String, f: () -> Unit) = try { f() } catch (e: Throwable) { println("SMOKE $name FAILED: $e"); e.printStackTrace(System.out) }

    @Test
    fun smoke() {
        registeredUser("+37120000972")
        CountDownLatch(1).apply { GlobalContext.get().koin.get<ContentRepository>().loadContent({ countDown() }) }.await()
        GlobalContext.get().koin.get<StoreRepository>().loadStores().blockingGet()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        val nav = main.findNavController(R.id.nav_host_fragment)
        idle(1000)
        for (dest in listOf(R.id.offersFragment, R.id.actionsFragment, R.id.coffeeReview, R.id.allReviews)) step("dest $dest") {
            nav.navigate(dest)
            idle(3000)
            println("SMOKE ${main.resources.getResourceEntryName(dest)}: " + visibleTexts(main).take(20))
            val rs = recyclers(main.window.decorView)
            println("SMOKE recyclers: " + rs.map { "${it.isShown}:${it.adapter?.itemCount}" })
            if (dest == R.id.actionsFragment) rs.firstOrNull { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }?.let { r ->
                r.getChildAt(0)?.performClick(); idle()
                println("SMOKE actions started: " + shadowOf(main).peekNextStartedActivity()?.let { it.component to it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) } })
            }
        }
        step("ratings") {
            val a = start(Intent(app, com.app.main.rating.StoreRatingsActivity::class.java).putExtra("storeId", 1L).putExtra("storeName", "Kiosk"))
            idle(3000)
            println("SMOKE ratings: " + visibleTexts(a))
        }
    }
}
