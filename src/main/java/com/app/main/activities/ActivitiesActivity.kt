/*
 * Hosts the activities navigation graph and wires the toolbar. When the launching intent carries
 * scheduleId, it navigates straight to activitiesFragment with that id. For three flavors the logo
 * is centered.
 */
package com.app.main.activities

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.app.BuildConfig
import com.app.R
import com.app.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_activities.*

class ActivitiesActivity : BaseMvpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities)

        // Checking the key first means the 0 default is never forwarded when no scheduleId was
        // sent.
        if (intent.extras != null && intent.extras!!.containsKey("scheduleId")) {
            val scheduleId = intent.getIntExtra("scheduleId", 0)
            val navController: NavController = Navigation.findNavController(this, R.id.fragment)
            val bundle = bundleOf("scheduleId" to scheduleId)
            // ActivitiesFragment reads scheduleId from this bundle in its onCreate.
            navController.navigate(R.id.activitiesFragment, bundle, null)
        }

        setListeners(toolbar)
        setListener(toolbarLogo)
        // These flavors center the logo in the toolbar
        if (when (BuildConfig.FLAVOR) {
                "circlek", "sunshineg", "sprinttank" -> true
                else -> false
            }) {
            // Replacing the logo's layout params with wrap-content and CENTER gravity centers it
            // inside the Toolbar.
            val toolbarLayoutParams: Toolbar.LayoutParams = Toolbar.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            toolbarLayoutParams.gravity = Gravity.CENTER
            toolbarLogo.layoutParams = toolbarLayoutParams
        }
    }
}
