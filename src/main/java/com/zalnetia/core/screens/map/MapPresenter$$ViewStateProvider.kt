package com.zalnetia.core.screens.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new MapView$$State to hold this presenter's view commands.
 */
class `MapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MapView$$State`()
}
