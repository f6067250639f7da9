/*
 * Gives Moxy a new CountryView state for CountryPresenter, which queues and replays view commands.
 */
package com.zalnetia.core.narvesenLatvia.screens.invite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CountryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CountryView$$State`()
}
