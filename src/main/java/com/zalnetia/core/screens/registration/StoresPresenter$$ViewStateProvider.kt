package com.zalnetia.core.screens.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new StoresView$$State to hold this presenter's view commands.
 */
class `StoresPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `StoresView$$State`()
}
