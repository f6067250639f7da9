/*
 * Hides the activity's soft keyboard whenever the drawer's motion state changes, such as when a
 * drag starts or the drawer settles. The slide, open and close callbacks do nothing.
 */
package com.app.narvesenLatvia.main

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import com.app.util.extensions.hideKeyboard

class MainActivityDrawerListener(val activity: MainActivity) : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {
        // Respond when the drawer motion state changes
        activity.hideKeyboard()
    }
}
