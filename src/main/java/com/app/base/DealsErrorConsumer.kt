/*
 * Rx error consumer that forwards each Throwable to the given DealsPresenter's onError.
 */
package com.app.base

import com.zalnetia.core.screens.deals.DealsPresenter
import io.reactivex.functions.Consumer

class DealsErrorConsumer(private val presenter: DealsPresenter): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.onError(t)
    }
}
