/*
 * Drives a coupon view for one section. The first attach starts a content load, and every attach
 * pushes the section's data and name. Sharing calls the repository and maps its result code to an
 * alert. Each Rx subscription is observed on the main thread, handed to disposeOnStop, and routes
 * failures to getDefaultErrorHandler.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
open class CouponsForActionPresenter(
        val sectionId: Long,
        val actionSection: Long,
        val contentRepository: ContentRepository
) : BasePresenter<CouponsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        onRefreshClicked()
    }

    fun onRefreshClicked() {
        disposeOnStop(
                contentRepository.loadSingleContent()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Success only turns the progress indicator off; the loaded value
                            // itself is not passed to the view.
                            viewState.showProgress(false)
                        }, getDefaultErrorHandler())
        )
    }

    fun onShareClicked(coupon: Coupon) {
        viewState.showSharePanel(coupon)
    }

    /**
     * Example: resultCode "SharedByApp" shows the already-shared alert for this coupon, and
     * "SharedByUrl" shows response.message. "CouldNotShare" or any unknown code shows
     * resultMessage in a could-not-share alert.
     */
    fun onSubmitShareClicked(coupon: Coupon, phoneNumber: String) {
        disposeOnStop(
                contentRepository.shareCoupon(coupon, phoneNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            when (response.resultCode) {
                                "SharedOnSms",
                                "SharedByApp" ->
                                    viewState.showAlreadySharedAlert(coupon)
                                "SharedByUrl" ->
                                    viewState.showShareAlert(response.message)
                                "CouldNotShare" ->
                                    viewState.showCouldNotShareAlert(response.resultMessage)
                                else ->
                                    viewState.showCouldNotShareAlert(response.resultMessage)
                            }
                        }, getDefaultErrorHandler())
        )
    }

    override fun attachView(view: CouponsView) {
        super.attachView(view)
        // Runs on every attach, unlike onFirstViewAttach, so a recreated view receives the section
        // data and name again through viewState.
        viewState.showSectionData(contentRepository.getSection(sectionId, actionSection))
        viewState.showSectionName(contentRepository.getSectionName(sectionId))
    }
}
