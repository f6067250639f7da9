/*
 * Adapts the consents settings screen to MainActivity: back navigates up, the keyboard is hidden,
 * the permission label gets translated prompt text and the toolbar shows the logo with an empty
 * title.
 */
package com.app.narvesenLatvia.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.app.util.extensions.hideKeyboard
import com.zalnetia.translation.AppStrings

class OwnConsentsSettingsFragment : ConsentsSettingsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateUpOnBack()
        hideKeyboard()
        requireView().findViewById<TextView>(R.id.labelPermission).text = AppStrings.labelConsentsPrompt
        (activity as MainActivity).setToolbarLogo(true)
        (activity as MainActivity).setToolbarTitle("")
    }

    /**
     * Progress goes to the activity's shared indicator, with this class's simple name as the
     * second argument.
     */
    override fun showProgress(visibility: Boolean, message: String?) {
        (activity as MainActivity).showProgress(visibility, this::class.simpleName)
    }

}
