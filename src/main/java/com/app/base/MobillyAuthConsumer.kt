/*
 * Rx success consumer that hands each MobillyAuthResponse to the given ServicesPresenter's
 * onMobillyAuth.
 */
package com.app.base

import com.zalnetia.api.models.response.MobillyAuthResponse
import com.zalnetia.core.narvesenLatvia.screens.cordova.ServicesPresenter
import io.reactivex.functions.Consumer

class MobillyAuthConsumer(private val presenter: ServicesPresenter) : Consumer<MobillyAuthResponse> {

    override fun accept(t: MobillyAuthResponse) {
        presenter.onMobillyAuth(t)
    }

}
