package com.zalnetia.core.screens.consents

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new InitializeConsentsView$$State to hold this presenter's view commands.
 */
class `InitializeConsentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InitializeConsentsView$$State`()
}
