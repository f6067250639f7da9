/*
 * Loads the user profile, then that user's auth data, and builds a query string that the view
 * opens as an activity. Three private fields carry values from the profile step to the response
 * step. They are reset on each view attach and each click, so values from an earlier run never
 * leak in. Failures from either request reach the inherited default error handler.
 */
package com.zalnetia.core.narvesenLatvia.screens.cordova

import com.zalnetia.api.models.response.MobillyAuthResponse
import com.zalnetia.core.narvesenLatvia.repository.ServicesRepository
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ServicesPresenter(
    val authRepository: AuthRepository,
    val servicesRepository: ServicesRepository
) : BasePresenter<ServicesView>() {

    private var application_key = ""
    private var number = ""
    private var hash2 = ""

    override fun attachView(view: ServicesView?) {
        super.attachView(view)
        clearData()
    }

    private fun clearData() {
        application_key = ""
        number = ""
        hash2 = ""
    }

    fun onStartMobillyClicked() {
        clearData()
        viewState.showProgress(true)

        val disposable = authRepository.loadUserProfile()
            .flatMap { user ->
                number = user.phoneNumber.takeLast(8)
                servicesRepository.loadMobillyAuthData(user.userId!!)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onMobillyAuth, defaultErrorHandler)

        disposeOnStop(disposable)
    }

    fun onMobillyAuth(response: MobillyAuthResponse) {
        viewState.showProgress(false)
        application_key = response.applicationKey
        hash2 = response.hash2

        // Only non-blank values are passed on as query parameters
        var url = "isMobile=1&"
        if (application_key.isNotBlank()) {
            url += "application_key=$application_key&"
        }
        if (number.isNotBlank()) {
            url += "number=$number&"
        }
        if (hash2.isNotBlank()) {
            url += "hash2=$hash2&"
        }
        viewState.startMobillyActivity(url)
    }

}
