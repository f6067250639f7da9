/*
 * Wraps the service's auth-data request for a user id, subscribing it on RxJava's io scheduler so
 * the call runs off the caller's thread.
 */
package com.zalnetia.core.narvesenLatvia.repository

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.response.MobillyAuthResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ServicesRepository(private var service: ZalneTiaService) {

    /* --- Load Mobilly auth data --- */
    fun loadMobillyAuthData(userId: String): Single<MobillyAuthResponse> =
        service.loadMobillyAuthData(userId).subscribeOn(Schedulers.io())

}
