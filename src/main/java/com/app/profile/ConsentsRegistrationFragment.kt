/*
 * The consent step shown during registration, built on the consent settings screen. Each toggle
 * goes straight to the presenter. The done menu item commits the consents, and once they are
 * updated the main activity starts and this one finishes. A progress overlay appears as soon as
 * the view is created. Showing a message invalidates the menu, which re-enables done after it was
 * disabled on tap.
 */
package com.app.profile

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.R
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.app.util.extensions.startMainActivityWithAlias
import com.zalnetia.core.db.model.Consent
import com.zalnetia.translation.AppStrings

open class ConsentsRegistrationFragment : ConsentsSettingsFragment() {

    override val menuRes = R.menu.menu_done
    override val layoutId = R.layout.fragment_consents_registration

    override fun onConsentStateChanged(consent: Consent, isApprove: Boolean) {
        presenter.updateConsent(consent, isApprove)
    }

    /**
     * The main activity is started before finish, so this activity is replaced rather than simply
     * closed.
     */
    override fun onConsentsUpdated() {
        activity?.let { it.startMainActivityWithAlias() }
        activity?.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Every item is re-enabled whenever the menu is recreated, which undoes the disabling of
        // done in onOptionsItemSelected.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isEnabled = true
        }
    }

    override fun onOptionsItemSelected(item:MenuItem): Boolean {
        return if (item.itemId == R.id.done) {
            presenter.commitConsentsUpdate()
            // Disabling done after committing stops a second tap from committing again until the
            // menu is recreated.
            item.isEnabled = false
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs on every menu preparation, so the label always comes from AppStrings rather than
        // the menu resource.
        menu.findItem(R.id.done)?.title = AppStrings.done
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        showProgress(true)

        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))

        requireView().findViewById<Toolbar>(R.id.toolbar)?.also {
            it.title = AppStrings.titleConsentsPermissions
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Invalidating the menu rebuilds it through onCreateOptionsMenu, so done becomes tappable
        // again after a message.
        activity?.invalidateOptionsMenu()
    }

    override fun showProgress(isVisible: Boolean, message: String?) {
        // The overlay is toggled with setVisible.
        setVisible(requireView().findViewById<FrameLayout>(R.id.progressBar), isVisible)
        // Swallow clicks so the content under the progress overlay can't be touched
        requireView().findViewById<FrameLayout>(R.id.progressBar).setOnClickListener { }
    }
}
