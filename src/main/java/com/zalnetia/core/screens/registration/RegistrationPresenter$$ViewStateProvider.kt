package com.zalnetia.core.screens.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new RegistrationFragmentView$$State to hold this presenter's view commands.
 */
class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `RegistrationFragmentView$$State`()
}
