/*
 * Connects the shop offer view to the store and auth repositories. Most methods read a value from
 * the store repository and pass it straight to a matching view method, with no scheduling of their
 * own. Confirming a purchase is the one asynchronous path: it shows progress, loads the user
 * profile, writes its user id onto the raw basket request, converts and submits it, then reports
 * on the main thread.
 */
package com.zalnetia.core.screens.shop

import com.zalnetia.api.models.request.ProcessShopBasketRawReq
import com.zalnetia.api.models.request.toProcessShopBasketReq
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ShopOfferPresenter(
    val storeRepository: StoreRepository,
    val authRepository: AuthRepository
) : BasePresenter<ShopOfferView>() {

    fun getAllOffer(id: Int) {
        viewState.initShopOffer(storeRepository.getShopOffer(id))
    }

    fun getStoreIdFromBdAndSendAccept() {
        viewState.getStoreIdAndSendConfirm(storeRepository.getStoreIds())
    }

    fun confirmPurchase(reqRaw: ProcessShopBasketRawReq) {
        viewState.showProgress(true)

        // The user id must be set before conversion so the submitted request carries it. Both
        // stages send failures to defaultErrorHandler, and this code hides progress only after a
        // successful submission.
        disposeOnStop(authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userProfile ->
                reqRaw.userId = userProfile.userId!!
                val reqS = reqRaw.toProcessShopBasketReq()
                storeRepository.processShopBasket(reqS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ scoreUpdateStatus ->
                        viewState.showProgress(false)
                        // A purchase counts as accepted whenever successCode is non-null; for
                        // example, a null code with a reject message reports failure with that
                        // message.
                        viewState.processShopBasket(
                            scoreUpdateStatus.successCode != null,
                            scoreUpdateStatus.rejectMessage
                        )
                    }, defaultErrorHandler)
            }, defaultErrorHandler)
        )

    }

    fun getPaymentConfiguration() {
        viewState.getPaymentConfiguration(storeRepository.getPaymentConfiguration())
    }

    fun checkConfig() {
        viewState.checkPayment(storeRepository.userCheckConfig())
    }

    fun sendRequestUrlGetPromoCodes(id: Int, promoCode: String) {
        viewState.checkPromoCode(
            storeRepository.sendRequestUrlGetPromoCodes(
                id,
                promoCode
            )
        )
    }
}
