package com.zalnetia.core.screens.deals

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new DealsRedeemView$$State to hold this presenter's view commands.
 */
class `DealsRedeemPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DealsRedeemView$$State`()
}
