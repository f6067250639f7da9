package com.zalnetia.core.screens.main.contact

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ContactUsView$$State to hold this presenter's view commands.
 */
class `ContactUsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ContactUsView$$State`()
}
