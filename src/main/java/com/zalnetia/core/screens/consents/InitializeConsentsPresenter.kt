/*
 * Loads the user's consents on the I/O scheduler and hands them to the view on the main thread,
 * either for the current session or for a given user id. Each subscription is registered with
 * disposeOnStop, and a failure sends the view to the main screen before the error reaches
 * defaultErrorHandler.
 */
package com.zalnetia.core.screens.consents

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class InitializeConsentsPresenter(private var authRepository: AuthRepository) :
    BasePresenter<InitializeConsentsView>() {

    fun initUserProfile() {
        disposeOnStop(authRepository.loadUserConsents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.showConsents(it)
                },
                {
                    // Navigation comes before the error handler, so the user leaves this screen
                    // whatever the handler then reports.
                    viewState.goToMain()
                    defaultErrorHandler(it)
                }
            )
        )
    }

    fun initUserProfile(userId: String) {
        // Same flow as the overload above; only the repository call differs, taking an explicit
        // user id.
        disposeOnStop(authRepository.loadUserConsents(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showConsents(it)
            }, {
                viewState.goToMain()
                defaultErrorHandler(it)
            })
        )
    }
}
