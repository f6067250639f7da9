/*
 * Loads the user profile and the consent list from AuthRepository when the view first attaches,
 * and sends profile edits back through updateUserProfile. Every request hands its result to the
 * view on the Android main thread, and each subscription is passed to disposeOnStop. The four save
 * overloads differ only in which fields they send; each turns progress on before its request and,
 * on success, turns it off and then runs the caller's callback.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.api.models.UserModel
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class EditProfilePresenter(
    private val authRepository: AuthRepository
) : BasePresenter<EditProfileView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The two requests are independent, so their results can reach the view in either order.
        fetchProfile()
        fetchMinimumAge()
    }

    private fun fetchMinimumAge() {
        disposeOnStop(
            authRepository.getUserConsents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { consents ->
                        val masterConsent =
                            consents.firstOrNull { it.name == "Master" }
                        // A missing "Master" entry, or a null data or minimumAge, makes the view
                        // receive 0 rather than no value.
                        val minimumAgeFromBackend = masterConsent?.data?.minimumAge ?: 0
                        viewState.showMinimumAge(minimumAgeFromBackend)
                    },
                    defaultErrorHandler
                )
        )
    }

    private fun fetchProfile() {
        disposeOnStop(
            authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { user ->
                        viewState.showUser(user)
                    },
                    defaultErrorHandler
                )
        )
    }

    /**
     * The birthdate goes to the repository as its decimal string, or as null if no birthdate is
     * given.
     */
    fun save(
        name: String?,
        lastName: String?,
        gender: Long,
        email: String?,
        birthdate: Long?,
        onSuccess: () -> Unit
    ) {
        // Progress is shown before subscribing; only the success path below hides it, while errors
        // go to defaultErrorHandler.
        viewState.showProgress(true)
        disposeOnStop(
            authRepository.updateUserProfile(
                name,
                lastName,
                gender,
                email,
                birthdate?.toString(),
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The progress is hidden before onSuccess runs, so the callback sees the
                        // view already out of its loading state.
                        viewState.showProgress(false)
                        onSuccess()
                    },
                    defaultErrorHandler
                )
        )
    }

    /**
     * This is the only overload that forwards externalIdentifiers; the others use the repository
     * call without that argument.
     */
    @SuppressWarnings("LongParameterList", "kotlin:S107")
    fun save(
        name: String?,
        lastName: String?,
        gender: Long,
        email: String?,
        birthdate: Long?,
        externalIdentifiers: List<UserModel.ExternalIdentifierModel>?,
        onSuccess: () -> Unit
    ) {
        viewState.showProgress(true)
        disposeOnStop(
            authRepository.updateUserProfile(
                name = name,
                lastName = lastName,
                gender = gender,
                email = email,
                birthdate = birthdate?.toString(),
                externalIdentifiers = externalIdentifiers,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.showProgress(false)
                        onSuccess()
                    },
                    defaultErrorHandler
                )
        )
    }

    /**
     * Sends only name, birthdate and gender, with gender as a String here, through
     * updateUserProfile (the small-info request carries no name, birthdate or gender).
     */
    fun save(
        name: String?,
        birthdate: Long?,
        gender: String?,
        onSuccess: () -> Unit
    ) {
        // This overload always sends null for lastName and email.
        viewState.showProgress(true)
        disposeOnStop(
            authRepository.updateUserProfile(
                name = name,
                lastName = null,
                gender = gender?.toLongOrNull() ?: 0L,
                email = null,
                birthdate = birthdate?.toString(),
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.showProgress(false)
                        onSuccess()
                    },
                    defaultErrorHandler
                )
        )
    }

    /**
     * Unlike the other overloads, this one takes no gender, so it always sends 0L, along with null
     * lastName and email.
     */
    fun save(
        name: String?,
        birthdate: Long?,
        onSuccess: () -> Unit
    ) {
        viewState.showProgress(true)
        disposeOnStop(
            authRepository.updateUserProfile(
                name = name,
                lastName = null,
                gender = 0L,
                email = null,
                birthdate = birthdate?.toString(),
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // As in the other overloads, onSuccess is called only after the update
                        // succeeds and never on error.
                        viewState.showProgress(false)
                        onSuccess()
                    },
                    defaultErrorHandler
                )
        )
    }

}
