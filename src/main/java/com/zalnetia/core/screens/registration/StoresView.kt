/*
 * Declares the commands the store-selection presenter sends to its view; the class-level
 * OneExecutionStateStrategy applies to each of them, and StoresView$$State proxies them to
 * attached views.
 */
package com.zalnetia.core.screens.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** вью магазинов */
@StateStrategyType(OneExecutionStateStrategy::class)
interface StoresView : BaseView {
    /** открытие вью*/
    fun clickOnSelectedStore(store: Store)

    /** инициализация магазинов*/
    fun initStores(listStores: LiveData<List<Store>>)

    /** показ стора*/
    fun showStore(store: LiveData<Store>) {}

    /**
     * Empty default body, like showStore, so implementers may omit it.
     */
    fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>) {}
}
