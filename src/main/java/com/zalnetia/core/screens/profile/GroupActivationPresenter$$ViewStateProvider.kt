package com.zalnetia.core.screens.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new GroupActivationView$$State to hold this presenter's view commands.
 */
class `GroupActivationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GroupActivationView$$State`()
}
