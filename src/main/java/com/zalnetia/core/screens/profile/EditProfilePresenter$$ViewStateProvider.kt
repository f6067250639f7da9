package com.zalnetia.core.screens.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new EditProfileView$$State to hold this presenter's view commands.
 */
class `EditProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EditProfileView$$State`()
}
