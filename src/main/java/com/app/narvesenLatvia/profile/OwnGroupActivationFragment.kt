/*
 * Adapts group activation to MainActivity: back navigates up, and the toolbar hides the logo and
 * uses the group's description as its title, or an empty title when there is no group. Both labels
 * and the activate button take translated text, and progress is shown through the activity using
 * this class's name.
 */
package com.app.narvesenLatvia.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.app.profile.GroupActivationFragment
import com.zalnetia.translation.AppStrings

class OwnGroupActivationFragment: GroupActivationFragment() {

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateUpOnBack()
        (activity as MainActivity).setToolbarLogo(false)
        (activity as MainActivity).setToolbarTitle(argGroup?.description ?: "")
        requireView().findViewById<TextView>(R.id.groupActivationLabel).text = AppStrings.userGroupOptInWithCodeExplanation
        requireView().findViewById<TextView>(R.id.groupActivationDescription).text = AppStrings.labelGroupActivation
        // An empty translated string falls back to the bundled activationButton resource.
        requireView().findViewById<CircularProgressButton>(R.id.activateButton).text = AppStrings.buttonActivation.ifEmpty { getString(R.string.activationButton) }
    }

    override fun showProgress(visibility: Boolean, message: String?) {
        (activity as MainActivity).showProgress(visibility, this::class.simpleName)
    }
}
