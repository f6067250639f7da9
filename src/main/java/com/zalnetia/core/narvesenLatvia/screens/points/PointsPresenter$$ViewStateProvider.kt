/*
 * Supplies PointsPresenter with a fresh PointsView$$State that stands between presenter and views.
 */
package com.zalnetia.core.narvesenLatvia.screens.points

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PointsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PointsView$$State`()
}
