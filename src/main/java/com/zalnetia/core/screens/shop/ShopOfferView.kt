/*
 * Declares the shop-offer screen's view contract. The annotation makes each method declared here a
 * one-shot command that is queued while no view is attached, and ShopOfferView$$State mirrors each
 * method as a command.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.StoreId
import com.zalnetia.core.screens.BaseView
import io.reactivex.Single
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ShopOfferView : BaseView {
    fun initShopOffer(shopOfferModel: LiveData<ShopOfferModel>)
    fun checkPayment(bool: Single<Boolean>)
    fun checkPromoCode(promoCodeVerify: MutableLiveData<GetPromoCodeVerifyResponse>)
    fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>)
    fun getStoreIdAndSendConfirm(resp: LiveData<List<StoreId>>)
    /**
     * Callers may leave out message, and it then reaches the view as null.
     */
    fun processShopBasket(success: Boolean, message: String? = null)
}
