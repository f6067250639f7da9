/*
 * Hosts the FAQ navigation graph and forwards a "scheduleId" launch extra to the FAQ fragment. It
 * then wires the toolbar and logo listeners, and for three build flavors it recentres the logo.
 * Navigation must come after setContentView, because the nav controller is looked up in the
 * inflated layout.
 */
package com.app.main.faq

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpActivity

class FaqActivity: BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        // With no extras, or no "scheduleId" key, nothing is navigated and the graph stays on its
        // start destination.
        intent.extras?.let {
            if (it.containsKey("scheduleId")) {
                // getIntExtra returns 0 when the value is not an Int, so the bundle always holds
                // an Int.
                findNavController(R.id.fragment).navigate(R.id.faqFragment,
                    bundleOf("scheduleId" to intent.getIntExtra("scheduleId", 0)))
            }
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setListeners(toolbar)
        setListener(findViewById<ImageView>(R.id.toolbarLogo))
        // Only these three flavors get a wrap-content logo centred in the toolbar; every other
        // flavor keeps the params from the layout.
        val logoSmall = BuildConfig.FLAVOR.equals("circlek") or BuildConfig.FLAVOR.equals("sunshineg") or BuildConfig.FLAVOR.equals("sprinttank")
        if(logoSmall){
            val lp =  Toolbar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            findViewById<ImageView>(R.id.toolbarLogo).layoutParams = lp
        }
    }
}
