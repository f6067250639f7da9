/*
 * Drives a coupon screen for one section. Every time a view attaches, it pushes that section's
 * data and name from the repository, and it starts a content load on the first attach or on
 * refresh. Share and activation requests go to the repository as reactive streams observed on the
 * Android main thread, and their results become view alerts. Errors reach the view only in two
 * build flavors, and every stream also passes its error to the default handler.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.core.BuildConfig
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class CouponsPresenter(val sectionId: Long,
                       val contentRepository: ContentRepository) : BasePresenter<CouponsView>() {

    /**
     * Unlike onFirstViewAttach, this runs on every attach, so section data and name are sent again
     * whenever a view returns.
     */
    override fun attachView(view: CouponsView) {
        super.attachView(view)

        viewState.showSectionData(contentRepository.getSection(sectionId))
        viewState.showSectionName(contentRepository.getSectionName(sectionId))
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadContent()
    }

    fun onRefreshClicked() {
        loadContent()
    }

    fun onShareClicked(coupon: Coupon) {
        viewState.showSharePanel(coupon)
    }

    fun onSubmitShareClicked(coupon: Coupon, phoneNumber: String) {

        disposeOnStop(contentRepository.shareCoupon(coupon, phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { showSubmitError(it) }
                .subscribe({
                    // A URL share shows its message, and an SMS or app share means the coupon was
                    // already shared. Any other code, known or not, shows the result message as a
                    // could-not-share alert.
                    when (it.resultCode) {
                        "SharedByUrl" -> {
                            viewState.showShareAlert(it.message)
                        }

                        "SharedOnSms",
                        "SharedByApp" -> {
                            viewState.showAlreadySharedAlert(coupon)
                        }

                        "CouldNotShare" -> {
                            viewState.showCouldNotShareAlert(it.resultMessage)
                        }

                        else -> {
                            viewState.showCouldNotShareAlert(it.resultMessage)
                        }
                    }
                }, getDefaultErrorHandler()))
    }

    /**
     * Progress turns on here and turns off in doFinally, so it clears after success or error.
     */
    fun activateContent(sectionId: Long, contentId: Int, contributionId: Long) {
        viewState.showProgress(true)

        disposeOnStop(contentRepository.activateContent(sectionId, contentId, contributionId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { showActivationError(it) }
                .doFinally { viewState.showProgress(false) }
                .subscribe({
                    // no-op
                }, getDefaultErrorHandler()))
    }

    private fun loadContent() {
        // Progress is hidden only on success; an error goes to the flavor check and then the
        // default handler.
        disposeOnStop(contentRepository.loadSingleContent()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { showLoadError(it) }
                .subscribe({ viewState.showProgress(false) }, getDefaultErrorHandler()))
    }

    private fun showLoadError(err: Throwable) {
        // All three error helpers use this same two-flavor check, so other flavors show nothing
        // from here.
        if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
            viewState.showError(err)
        }
    }

    private fun showSubmitError(err: Throwable) {
        if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
            viewState.showError(err)
        }
    }

    private fun showActivationError(err: Throwable) {
        if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
            viewState.showError(err)
        }
    }

}
