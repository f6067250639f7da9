package com.zalnetia.core.screens

import com.zalnetia.core.network.NoUserException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter

private const val FLAVOR = "narvesenLatvia"

abstract class BasePresenter<T : BaseView> : MvpPresenter<T>() {

    private val subscriptions = CompositeDisposable()

    /**
     * Progress is hidden before the error is routed.
     */
    val defaultErrorHandler: (Throwable) -> Unit = {
        onErrorOccurred(it)
        // A missing user leads back to registration only for these flavors
        if (it is NoUserException &&
            FLAVOR in listOf(
                "circlek",
                "sunshineg",
                "sprinttank",
                "jordbarpikene",
                "carwashUS",
                "maxol",
                "pumaAngola",
                "pumaPuertoRico",
                "puma",
                "applegreen",
                "narvesen"
            ) &&
            FLAVOR != "narvesenLatvia"
        ) viewState.goToRegistration()
        else viewState.showError(it)
    }

    fun disposeOnStop(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /**
     * Disposes every added subscription; a disposable added afterwards is disposed at once.
     */
    fun onDestroyView() {
        subscriptions.dispose()
    }

    open fun onErrorOccurred(throwable: Throwable) {
        viewState.showProgress(false)
    }
}
