package com.zalnetia.core.screens.pin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new EnterPinFragmentView$$State to hold this presenter's view commands.
 */
class `EnterPinPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EnterPinFragmentView$$State`()
}
