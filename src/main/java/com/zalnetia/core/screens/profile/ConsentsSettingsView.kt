/*
 * Declares the calls a presenter makes to list, open, toggle and save consents; each call runs
 * once unless its own strategy says otherwise.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ConsentsSettingsView : BaseView {
    /**
     * The latest list stays queued, so a recreated view is filled again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun initConsents(consents: List<Consent>)
    fun openConsent(consent: Consent)
    fun onConsentStateChanged(consent: Consent, value: Boolean)
    fun showError(error: String)
    fun onConsentsUpdated()
}
