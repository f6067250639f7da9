/*
 * Starts the app-initialization requests used by registration through AuthRepository. Each request
 * passes this device's id and language from Utils, and each returned Single is subscribed on the
 * RxJava io scheduler.
 */
package com.zalnetia.core.screens.registration

import android.content.Context
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.utils.Utils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RegistrationInteractor(
    val context: Context,
    val authRepository: AuthRepository
) {

    fun initializeConsents(): Single<InitializeAppResponse> {
        // If Utils returns no device id, !! throws NullPointerException at call time, before any
        // Single exists. The error is not delivered through onError.
        val deviceId = Utils.getDeviceId(context)!!
        return authRepository.initializeConsents(deviceId, Utils.getLanguage(context)).subscribeOn(Schedulers.io())
    }

    fun isNetworkAvailable() = Utils.isNetworkAvailable(context)

    fun silentInitialize() : Single<InitializeAppResponse> {
        return authRepository.initializeApp(
            Utils.getDeviceId(context)!!,
            Utils.getLanguage(context)
        ).subscribeOn(Schedulers.io())
    }
}
