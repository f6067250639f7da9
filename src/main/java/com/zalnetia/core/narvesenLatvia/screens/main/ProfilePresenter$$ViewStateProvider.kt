/*
 * Supplies Moxy with a new ProfileView$$State each time ProfilePresenter needs a view state.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProfileView$$State`()
}
