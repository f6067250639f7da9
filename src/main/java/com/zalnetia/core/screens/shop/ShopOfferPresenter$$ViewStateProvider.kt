package com.zalnetia.core.screens.shop

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new ShopOfferView$$State to hold this presenter's view commands.
 */
class `ShopOfferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ShopOfferView$$State`()
}
