/*
 * Presenter for the shop list screen that reads categories and offers from StoreRepository and
 * passes them to ShopView through viewState. The network refresh of offers is observed on the main
 * thread and registered with disposeOnStop.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ShopPresenter(private val storeRepository: StoreRepository) :
    BasePresenter<ShopView>() {

    fun getAllCategories() {
        viewState.initCategories(storeRepository.getCategories())
    }

    fun getAllOffers() {
        viewState.initOffers(storeRepository.getShopOffers())
    }

    fun onClickOnShopOffer(offerModel: ShopOfferModel) {
        viewState.onClickSelectedOffer(offerModel)
    }

    fun uploadAllCategoriesFromNet() {
        storeRepository.loadJustShopCategory()
    }

    fun uploadAllShopsFromNet() {
        storeRepository.loadShopOffers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    viewState.showProgress(false)
                }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * A plain getAllOffers() call resolves to the parameterless overload above, so this one runs
     * only when a set is passed, and an empty set yields an empty list.
     */
    fun getAllOffers(set: Set<String> = setOf()) {
        // Keep only the offers whose name is in the given set
        val result: LiveData<List<ShopOfferModel>> = Transformations.map(storeRepository.getShopOffers())
        {
            val resultList = arrayListOf<ShopOfferModel>()
            // Stored order is kept, and every offer whose name is in the set is kept, even with
            // repeated names. For example, the set {"A"} with offers A, B, A gives A, A.
            it.forEach {
                if (set.contains(it.name)) resultList.add(it)
            }
            resultList
        }
        viewState.initOffers(result)
    }
}
