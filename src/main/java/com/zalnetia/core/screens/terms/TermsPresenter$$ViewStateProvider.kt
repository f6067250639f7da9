package com.zalnetia.core.screens.terms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new TermsFragmentView$$State to hold this presenter's view commands.
 */
class `TermsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TermsFragmentView$$State`()
}
