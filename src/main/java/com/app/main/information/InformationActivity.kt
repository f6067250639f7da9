/*
 * Hosts the information navigation graph, routes the launch extras to the information fragment,
 * and then wires the toolbar listeners.
 */
package com.app.main.information

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.R
import com.app.base.BaseMvpActivity

class InformationActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        intent.extras?.let {
            // couponId is checked first, so when both keys are present only the Long couponId is
            // forwarded and scheduleId is dropped.
            if (it.containsKey("couponId")) {
                findNavController(R.id.fragment).navigate(R.id.informationFragment,
                    bundleOf("couponId" to intent.getLongExtra("couponId", 0L)))
            } else if (it.containsKey("scheduleId")) {
                // scheduleId is read as an Int and falls back to 0.
                findNavController(R.id.fragment).navigate(R.id.informationFragment,
                    bundleOf("scheduleId" to intent.getIntExtra("scheduleId", 0)))
            }
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setListeners(toolbar)
    }

}
