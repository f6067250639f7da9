package com.zalnetia.core.screens.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new StatisticsView$$State to hold this presenter's view commands.
 */
class `StatisticsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `StatisticsView$$State`()
}
