package com.zalnetia.core.screens.main.coupons

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new CouponView$$State to hold this presenter's view commands.
 */
class `CouponPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CouponView$$State`()
}
