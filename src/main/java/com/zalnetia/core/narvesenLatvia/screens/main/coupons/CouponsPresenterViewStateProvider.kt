/*
 * Gives Moxy a new CouponsView$$State for each CouponsPresenter, which queues that presenter's
 * view commands.
 */
package com.zalnetia.core.narvesenLatvia.screens.main.coupons

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CouponsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CouponsView$$State`()
}
