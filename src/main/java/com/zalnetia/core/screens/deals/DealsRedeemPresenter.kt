/*
 * Redeems a scanned coupon: it shows progress and calls ContentRepository.usageCode with the
 * barcode, coupon, item count and partner. It then answers with either a success dialog or a
 * rejection dialog.
 */
package com.zalnetia.core.screens.deals

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class DealsRedeemPresenter(
    val contentRepository: ContentRepository,
) : BasePresenter<DealsRedeemView>() {

    /**
     * The fifth usageCode argument is always passed as null from here.
     */
    fun usageCode(scannedBarcode: String?, couponId: Long?, itemCount: Int?, partnerId: Int?) {
        viewState.showProgress(true)
        disposeOnStop(
            contentRepository.usageCode(scannedBarcode, couponId, itemCount, partnerId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.showProgress(false)
                        // A non-null rejectCode means the usage was refused, and its rejectMessage
                        // is shown instead of the success dialog.
                        if (it.rejectCode != null) {
                            viewState.showErrorDialog(it.rejectMessage)
                        } else {
                            viewState.showSuccessDialog()
                        }
                    },
                    defaultErrorHandler::invoke
                )
        )
    }

}
