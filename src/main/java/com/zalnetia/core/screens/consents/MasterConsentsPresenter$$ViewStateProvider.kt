package com.zalnetia.core.screens.consents

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new MasterConsentsView$$State to hold this presenter's view commands.
 */
class `MasterConsentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MasterConsentsView$$State`()
}
