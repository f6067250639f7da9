package com.zalnetia.core.screens.points

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PointsMainView$$State to hold this presenter's view commands.
 */
class `PointsMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PointsMainView$$State`()
}
