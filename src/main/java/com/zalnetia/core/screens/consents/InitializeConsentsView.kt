/*
 * View contract for the consent-initialization screen; the interface-level
 * OneExecutionStateStrategy makes each command reach an attached view once.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface InitializeConsentsView : BaseView {
    fun showConsents(data: List<@JvmSuppressWildcards Consent>)

    fun goToMain()
}
