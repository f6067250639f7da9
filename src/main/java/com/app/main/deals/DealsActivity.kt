/*
 * Hosts the deals navigation. It installs the toolbar, then checks the launch extras. If they hold
 * a coupon id or a schedule id, it navigates to the deal screen with that id as its argument. It
 * also provides the progress overlay that DealFragment toggles through showProgress.
 */
package com.app.main.deals

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import com.app.R
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible

import kotlin.Pair

class DealsActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deals)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setListeners(findViewById<Toolbar>(R.id.toolbar))
        // When both extras are present, the coupon id takes priority. When neither is present, no
        // navigation happens here.
        if (intent.extras?.containsKey(COUPON_ID) == true
        ) {
            findNavController(R.id.fragment).navigate(
                R.id.dealFragment, bundleOf(Pair(
                        COUPON_ID, intent.getLongExtra(COUPON_ID, 0L)
                    )
                )
            )
        } else if (intent.extras?.containsKey(SCHEDULE_ID) == true
        ) {
            findNavController(R.id.fragment).navigate(
                R.id.dealFragment, bundleOf(
                    Pair(
                        SCHEDULE_ID, intent.getIntExtra(
                            SCHEDULE_ID, 0
                        )
                    )
                )
            )
        }
    }

    override fun showProgress(inProgress: Boolean, message: String?) {
        // The overlay is looked up again on each call, so it must exist in activity_deals.
        val progressBar = findViewById<FrameLayout>(R.id.progressBar)
        progressBar.setVisible(inProgress)
        // Consumes clicks so the content behind the overlay stays inactive
        progressBar.setOnClickListener {
        }
    }

    /**
     * These keys name both the incoming intent extras and the navigation arguments passed on, so
     * callers and DealFragment rely on the same strings.
     */
    companion object {
        const val SCHEDULE_ID: String = "scheduleId"
        const val COUPON_ID: String = "couponId"
    }
}
