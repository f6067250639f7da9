package com.zalnetia.core.screens.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new UnauthorizedUserView$$State to hold this presenter's view commands.
 */
class `UnauthorizedUserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UnauthorizedUserView$$State`()
}
