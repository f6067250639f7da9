/*
 * Click listener that collapses the slidingLayout panel inside the given fragment's view;
 * requireView throws if that fragment has no view when clicked.
 */
package com.app.auth

import android.view.View

import com.app.R
import com.app.main.activities.CouponsForActionFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class CollapsePanelOnClickListener(private val fragment: CouponsForActionFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }
}
