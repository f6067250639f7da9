/*
 * Loads section content once when the first view attaches and again on each refresh click, and
 * hands the view a coupon stream on request; load errors go to the inherited default handler.
 */
package com.zalnetia.core.screens.promo

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
open class PromosPresenter(
    val sectionId: Long,
    val contentRepository: ContentRepository
) : BasePresenter<PromosView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadContent()
    }

    fun onViewCreated(couponId: Int) {
        // The view receives a LiveData rather than a plain value, so the view must observe it to
        // get the coupon.
        viewState.showData(contentRepository.getCouponById(couponId))
    }

    fun onRefreshClicked() = loadContent()

    // The result is not used here; loading only refreshes the stored content.
    private fun loadContent() {
        contentRepository.loadSingleContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, defaultErrorHandler)
                .disposeOnStop()
    }

}
