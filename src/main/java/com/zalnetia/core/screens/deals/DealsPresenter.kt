/*
 * Presents one deals section by reading it from ContentRepository, forwarding coupon taps to the
 * view, posting like changes and reloading content on refresh.
 */
package com.zalnetia.core.screens.deals

import com.zalnetia.core.BuildConfig
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class DealsPresenter(
    val sectionId: Long,
    val contentRepository: ContentRepository,
) : BasePresenter<DealsView>() {

    fun getAllDeals() {
        viewState.showSectionData(contentRepository.getSection(sectionId))
    }

    /**
     * The sectionId parameter shadows the presenter's field, so the caller's value is the one that
     * reaches the repository.
     */
    fun like(couponId: Long, contentId: Int, isLike: Boolean?, sectionId: Long) {
        disposeOnStop(
            contentRepository.like(couponId, contentId, isLike, sectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Like errors are shown only in the jordbarpikene and maxol flavors
                    if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
                        // In these flavors the same error also reaches onError through the
                        // subscribe error handler, so both the view error and the default handling
                        // run.
                        viewState.showError(it)
                    }
                }
                .subscribe(
                    { },
                    { onError(it) }
                )
        )
    }

    fun onError(throwable: Throwable) {
        defaultErrorHandler(throwable)
    }

    fun onDealsClicked(coupon: Coupon) {
        viewState.showInfo(coupon)
    }

    fun refresh() {
        contentRepository.loadContent {
            // The callback is posted to the Android main thread before it touches viewState,
            // whatever thread loadContent calls it on.
            AndroidSchedulers.mainThread().scheduleDirect { viewState.goToRegistration() }
        }
    }
}
