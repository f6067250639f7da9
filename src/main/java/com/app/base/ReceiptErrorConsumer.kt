/*
 * Rx error consumer that forwards each Throwable to the given ReceiptPresenter's onError.
 */
package com.app.base

import com.zalnetia.core.screens.receipt.ReceiptPresenter
import io.reactivex.functions.Consumer

class ReceiptErrorConsumer(private val presenter: ReceiptPresenter): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.onError(t)
    }
}
