/*
 * Adapts the consent viewer to MainActivity: it registers onBackPressedCallback for this
 * fragment's lifecycle, hides the keyboard and shows the toolbar logo in place of a title.
 */
package com.app.narvesenLatvia.profile

import android.os.Bundle
import android.view.View

import com.app.narvesenLatvia.main.MainActivity
import com.app.profile.ConsentViewerFragment
import com.app.util.extensions.hideKeyboard

class OwnConsentViewerFragment : ConsentViewerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        hideKeyboard()
        (activity as MainActivity).setToolbarTitle("")
        (activity as MainActivity).setToolbarLogo(true)
    }
}
