/*
 * Declares the shop screen's view contract on top of BaseView: category and offer lists arrive as
 * LiveData, and a chosen offer is passed back, each call run once by default.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ShopView : BaseView {
    fun initCategories(categories: LiveData<List<ShopCategoryModel>>)
    fun initOffers(offers: LiveData<List<ShopOfferModel>>)
    fun onClickSelectedOffer(offer: ShopOfferModel)
}
