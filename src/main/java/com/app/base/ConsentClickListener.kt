/*
 * Click listener bound to one consent in a ConsentsAdapter row; a tap asks the adapter's presenter
 * to open that consent.
 */
package com.app.base

import android.view.View
import com.app.profile.ConsentsSettingsFragment
import com.zalnetia.core.db.model.Consent

class ConsentClickListener(
    private val adapter: ConsentsSettingsFragment.ConsentsAdapter,
    private val consent: Consent
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.presenter.openConsent(consent)
    }

}
