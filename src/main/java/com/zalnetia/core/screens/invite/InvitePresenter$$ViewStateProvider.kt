/*
 * Gives Moxy a new InviteView$$State on each call to hold this presenter's view commands.
 */
package com.zalnetia.core.screens.invite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InvitePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InviteView$$State`()
}
