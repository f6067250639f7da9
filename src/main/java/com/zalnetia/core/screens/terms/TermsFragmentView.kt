package com.zalnetia.core.screens.terms

import android.text.Spanned
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Applies to every method declared here: each command reaches an attached view once and is not
 * replayed when the view re-attaches.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface TermsFragmentView : BaseView {

    fun showContent(title: Spanned, text: Spanned)

    fun showEnterPinScreen(userId: String, birthday: Long, consentId: Long, store: Long?)

    fun showEnterPinScreenWithPinOnItsWay(userId: String, birthday: Long, consentId: Long, store: Long?) {
        // this default implementation does nothing.
        // override it wherever you want to use it
    }

    fun showPinOnItsWayMessage() {
        // this default implementation does nothing.
        // override it wherever you want to use it
    }

    /**
     * A call with no arguments resolves to the parameterless overload above, because Kotlin
     * prefers the candidate that needs no default values.
     */
    fun showPinOnItsWayMessage(onPositiveButtonClick: () -> Unit = {}) {
        // this default implementation does nothing.
        // override it wherever you want to use it
    }
}
