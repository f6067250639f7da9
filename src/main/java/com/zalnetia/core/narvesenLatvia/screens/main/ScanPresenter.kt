/*
 * Submits a scanned usage code through ContentRepository and shows a success or error dialog on
 * ScanView, with a progress indicator shown for the length of the request.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import com.zalnetia.api.models.response.UsageCodeResponse
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ScanPresenter(
        private val contentRepository: ContentRepository
) : BasePresenter<ScanView>() {

    fun usageCode(code: String?) {
        viewState.showProgress(true)
        // doFinally hides progress after success, error or disposal, and errors go to the shared
        // defaultErrorHandler.
        val disposable = contentRepository.usageCode(code, null, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewState.showProgress(false) }
                .subscribe(this::handleUsageCodeResponse, defaultErrorHandler)
        disposeOnStop(disposable)
    }

    private fun handleUsageCodeResponse(response: UsageCodeResponse) {
        // Any non-null rejectCode counts as a rejection, whatever else the response holds; its
        // rejectMessage goes into the error dialog.
        if (response.rejectCode != null) {
            viewState.showErrorDialog(response.rejectMessage)
        } else {
            viewState.showSuccessDialog()
        }
    }
}
