/*
 * Runs the orders screen for one sectionId. On each view attach it gives the view a LiveData list
 * of coupons from the repository. It passes coupon taps to the view and starts content reloads
 * whose results reach the view on the main thread.
 */
package com.zalnetia.core.screens.orders

import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class OrdersPresenter(val sectionId: Long, val contentRepository: ContentRepository) : BasePresenter<OrdersView>() {
    override fun attachView(view: OrdersView?) {
        super.attachView(view)
        viewState.showSectionData(contentRepository.getBySectionOnly(sectionId))
    }

    fun onOrderClicked(coupon: Coupon) {
        viewState.showInfo(coupon)
    }

    fun refresh() {
        // The callback is posted to the Android main thread, so viewState is only touched there,
        // whatever thread loadContent invokes it from.
        contentRepository.loadContent { AndroidSchedulers.mainThread().scheduleDirect { viewState.goToRegistration() } }
    }

    fun refreshContent() {
        viewState.showProgress(true)
        // Results are observed on the main thread before subscribing, so both the success
        // callback and the error handler run there.
        disposeOnStop(contentRepository.loadSingleContent().observeOn(AndroidSchedulers.mainThread()).subscribe({
            viewState.showProgress(false)
        }, defaultErrorHandler))

    }
}
