package com.zalnetia.core.screens.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new StoreStatisticsView$$State to hold this presenter's view commands.
 */
class `StoreStatisticsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `StoreStatisticsView$$State`()
}
