package com.app.auth.consents

import android.view.MenuItem
import com.app.R
import com.app.profile.ConsentsRegistrationFragment

/**
 * The registration consents screen reused at the end of the renewal flow.
 */
class RegularConsentsFragment : ConsentsRegistrationFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // "Done" commits the toggles; the flow ends once the update is saved.
                R.id.done -> {
                    presenter.commitConsentsUpdate()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Closes the activity instead of starting the main screen, so the screen that opened the
     * renewal carries on.
     */
    override fun onConsentsUpdated() {
        activity?.finish()
    }
}
