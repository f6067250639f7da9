/*
 * The registration variant of the consent viewer. It uses its own layout and sets that layout's
 * toolbar as the action bar with the title hidden. Up navigation on the toolbar closes the
 * keyboard before popping the navigation stack.
 */
package com.app.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.util.extensions.hideKeyboard

class ConsentRegistrationViewerFragment : ConsentViewerFragment() {

    override val layoutId = R.layout.fragment_consent_registration_viewer

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            hideKeyboard()
            findNavController().navigateUp()
        }
        // Registering with this fragment as the lifecycle owner ties the back-press callback to
        // the fragment's lifecycle.
        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }
}
