/*
 * Supplies the Moxy view state for ServicesPresenter, creating a new ServicesView$$State on each
 * getViewState call.
 */
package com.zalnetia.core.narvesenLatvia.screens.cordova

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ServicesView$$State`()
}
