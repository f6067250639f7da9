/*
 * Gives ScanPresenter a new ScanView$$State each time Moxy requests one.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ScanPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ScanView$$State`()
    }

}
