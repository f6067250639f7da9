package com.zalnetia.core.screens.invite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new CountryView$$State to hold this presenter's view commands.
 */
class `CountryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CountryView$$State`()
}
