/*
 * Consent step of registration: it reuses the consent settings screen, with its own layout and a
 * Done menu item. Each toggle goes straight to presenter.updateConsent, and Done calls
 * commitConsentsUpdate, then disables itself. showMessage rebuilds the menu, and that rebuild
 * enables every item again, so Done can be retried. Once onConsentsUpdated fires, the main
 * activity is started and this one is finished.
 */
package com.app.narvesenLatvia.profile

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.app.R
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.app.util.extensions.startMainActivityWithAlias
import com.zalnetia.core.db.model.Consent
import com.zalnetia.translation.AppStrings

open class ConsentsRegistrationFragment : ConsentsSettingsFragment() {
    override val layoutId = R.layout.fragment_consents_registration
    override val menuRes: Int = R.menu.menu_done

    override fun onConsentStateChanged(consent: Consent, state: Boolean) {
        presenter.updateConsent(consent, state)
    }

    override fun onConsentsUpdated() {
        activity?.startMainActivityWithAlias()
        activity?.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Every rebuild enables all items, which undoes the disabling that a tap on Done applies.
        for (i in 0 until menu.size()) {
            menu.getItem(i).isEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                presenter.commitConsentsUpdate()
                // Disabled so that repeated taps cannot send a second commit while the first is
                // pending.
                item.isEnabled = false
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.done)?.let {
            val spanString = SpannableString(AppStrings.done)
            // Colours the whole title, from 0 to its length, with primary500; flag 0 means no
            // extra span flags.
            spanString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primary500
                    )
                ), 0, spanString.length, 0
            )
            it.title = spanString
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(this)
        // The overlay is visible from creation; this override only toggles visibility and does not
        // show the message.
        showProgress(true)
        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar)?.title =
            AppStrings.titleConsentsPermissions
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Invalidating runs onCreateOptionsMenu and onPrepareOptionsMenu again, so Done comes back
        // enabled after an error or a notice.
        activity?.invalidateOptionsMenu()
    }

    override fun showProgress(isVisible: Boolean, message: String?) {
        requireView().findViewById<FrameLayout>(R.id.progressBar).setVisible(isVisible)

        // intercept touches so the screen behind the progress overlay can't be used
        requireView().findViewById<FrameLayout>(R.id.progressBar).setOnClickListener {
            // nothing happens here
        }
    }
}
