/*
 * Presents coupons by loading content and a single coupon from ContentRepository, and by sharing a
 * coupon to a phone number. Results are observed on the Android main thread before the view state
 * is touched, so view calls happen on the UI thread. Each subscription is passed to disposeOnStop,
 * and failures go to defaultErrorHandler. Share outcomes are turned into one of three alerts
 * according to the result code that comes back.
 */
package com.zalnetia.core.narvesenLatvia.screens.main.coupons

import com.zalnetia.api.models.response.ShareContentResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class CouponsPresenter(
    val sectionId: Long,
    val contentRepository: ContentRepository
) : BasePresenter<CouponsView>() {

    private fun loadContent() {
        contentRepository
            .loadSingleContent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, defaultErrorHandler)
            .apply(::disposeOnStop)
    }

    /**
     * The repository result is handed straight to showCoupon with no scheduler switch, so this
     * runs on the caller's thread.
     */
    fun onLoadCoupon(couponId: Int) =
        contentRepository
            .getCouponById(couponId)
            .let(viewState::showCoupon)

    fun onRefreshClicked() {
        loadContent()
    }

    fun onShareClicked(coupon: Coupon) =
        viewState.showSharePanel(coupon)

    fun onSubmitShareClicked(
        coupon: Coupon,
        phoneNumber: String
    ) {
        // Both "SharedByApp" and "SharedOnSms" show the already-shared alert, while
        // "CouldNotShare" and any unknown code show the could-not-share alert. A null text becomes
        // an empty string, for example "SharedByUrl" with a null message calls showShareAlert("").
        contentRepository
            .shareCoupon(coupon, phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ShareContentResponse ->
                when (response.resultCode) {
                    "SharedByApp" -> viewState.showAlreadySharedAlert(coupon)
                    "SharedByUrl" -> viewState.showShareAlert(response.message.orEmpty())
                    "SharedOnSms" -> viewState.showAlreadySharedAlert(coupon)
                    "CouldNotShare" -> viewState.showCouldNotShareAlert(response.resultMessage.orEmpty())
                    else -> viewState.showCouldNotShareAlert(response.resultMessage.orEmpty())
                }
            }, defaultErrorHandler)
            .apply(::disposeOnStop)
    }

}
