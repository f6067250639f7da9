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
                // "Done" ends the flow by closing the activity instead of using the parent's
                // handling.
                R.id.done -> {
                    activity?.finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
}
