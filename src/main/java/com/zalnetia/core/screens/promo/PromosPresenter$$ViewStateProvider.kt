package com.zalnetia.core.screens.promo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PromosView$$State to hold this presenter's view commands.
 */
class `PromosPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PromosView$$State`()
}
