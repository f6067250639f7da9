package com.zalnetia.core.screens.deals

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DealsView$$State to hold this presenter's view commands.
 */
class `DealsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DealsView$$State`()
}
