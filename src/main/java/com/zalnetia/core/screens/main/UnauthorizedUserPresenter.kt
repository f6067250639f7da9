/*
 * Presents the screen for a user who is not signed in: it loads the unauthorized profile once when
 * the first view attaches, and offers logout and a content refresh. Every subscription goes to
 * disposeOnStop, and failures go to getDefaultErrorHandler.
 */
package com.zalnetia.core.screens.main

import android.content.Context
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class UnauthorizedUserPresenter(
        val context: Context,
        private val authRepository: AuthRepository,
        private val contentRepository: ContentRepository
) : BasePresenter<UnauthorizedUserView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fetchProfile()
    }

    fun fetchProfile() {
        // The source can succeed, complete empty or fail; success shows its authorized flag, empty
        // or failure shows false, and a failure also reaches the default handler.
        disposeOnStop(authRepository.getUnauthorizedUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { viewState.showUser(it.authorized) }
                .doOnComplete { viewState.showUser(false) }
                .doOnError { viewState.showUser(false) }
                .subscribe({}, getDefaultErrorHandler(), {}))
    }

    /**
     * No subscribeOn is set, so the work runs wherever logout schedules it; onSuccess runs on the
     * main thread.
     */
    fun logout(onSuccess: () -> Unit) {
        disposeOnStop(authRepository.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess() }, getDefaultErrorHandler()))
    }

    /**
     * Only failures are reported; the loaded content is not passed to the view here.
     */
    fun onRefreshClicked() {
        disposeOnStop(contentRepository.loadPublicContent(Utils.getLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, getDefaultErrorHandler()))
    }
}
