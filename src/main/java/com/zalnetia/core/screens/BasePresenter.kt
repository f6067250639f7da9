/*
 * Base for Moxy presenters that gives subclasses a shared error handler and one container for Rx
 * subscriptions tied to the view's lifetime. Subscriptions registered through either disposeOnStop
 * form are disposed together when onDestroyView runs.
 */
package com.zalnetia.core.screens

import com.zalnetia.core.network.NoUserException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter

private const val FLAVOR = "narvesenLatvia"

abstract class BasePresenter<T : BaseView> : MvpPresenter<T>() {

    private val subscriptions = CompositeDisposable()

    /**
     * Runs onErrorOccurred first, so the progress indicator is hidden before the view is sent to
     * registration or shown the error.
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

    /**
     * The JvmName keeps this method's JVM signature from clashing with the getter generated for
     * the property.
     */
    @JvmName("getDefaultErrorHandlerFunction")
    fun getDefaultErrorHandler() = defaultErrorHandler

    fun disposeOnStop(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    @JvmName("disposeOnStopExtension")
    fun Disposable.disposeOnStop() = disposeOnStop(this)

    /**
     * Disposes every added subscription; the container stays usable for later ones.
     */
    fun onDestroyView() {
        subscriptions.clear()
    }

    open fun onErrorOccurred(throwable: Throwable) {
        viewState.showProgress(false)
    }
}
