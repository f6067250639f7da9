package com.zalnetia.core.screens.store

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new StoreView$$State to hold this presenter's view commands.
 */
class `StorePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `StoreView$$State`()
}
