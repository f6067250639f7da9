/*
 * Presents the receipt list and runs the flow that forwards selected receipts by email. On attach
 * the build flavor decides between a network load of receipts with their stores and the receipts
 * already held by the repository. Forwarding is a chain: checkEmail looks up the user's email, and
 * an empty result asks the view for one. saveEmail writes that email into the profile and then
 * calls forwardReceipts, which sends the request for the current user. Every error path ends in
 * defaultErrorHandler.
 */
package com.zalnetia.core.screens.receipt

import com.zalnetia.api.models.request.ReceiptForwardRequest
import com.zalnetia.api.models.response.GetReceiptsResponse
import com.zalnetia.core.BuildConfig
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.MediaType
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.utils.CoreDates

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Comparator

import moxy.InjectViewState

/**
 * Presenter of receipts
 */
@InjectViewState
class ReceiptPresenter(
    private var receiptsRepository: ReceiptsRepository,
    private val authRepository: AuthRepository
) : BasePresenter<ReceiptView>() {

    override fun attachView(view: ReceiptView) {
        super.attachView(view)
        val flavor = BuildConfig.FLAVOR
        // These flavors load receipts together with their stores
        if (flavor == "circlek" ||
            flavor == "sunshineg" ||
            flavor == "sprinttank" ||
            flavor == "applegreen" ||
            flavor == "carwashUS" ||
            flavor == "narvesen") {
            loadReceiptsWithStores()
        } else {
            // Other flavors show the repository's receipts at once, with no network call and no
            // progress indicator.
            viewState.showReceipts(receiptsRepository.getReceipts())
        }
    }

    fun loadReceipts() {
        viewState.showProgress(true)
        disposeOnStop(receiptsRepository.loadReceipts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadReceiptsSuccess(it) }, { defaultErrorHandler(it) }))
    }

    /**
     * The response is ignored; the list shown is whatever getReceipts() returns after the load
     * completes.
     */
    private fun loadReceiptsSuccess(response: GetReceiptsResponse) {
        viewState.showReceipts(receiptsRepository.getReceipts())
        viewState.showProgress(false)
    }

    fun loadReceiptsWithStores() {
        viewState.showProgress(true)
        disposeOnStop(receiptsRepository.loadReceiptsWithStores()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadReceiptsWithStoresSuccess(it) },
                { defaultErrorHandler(it) }))
    }

    /**
     * The fetched list is saved first, then shown newest first. For example, receipts dated 3 Jan,
     * 1 Jan and null show in that order, because compareValues ranks null below any date and the
     * arguments are swapped.
     */
    private fun loadReceiptsWithStoresSuccess(receipts: List<Receipt>) {
        receiptsRepository.updateDBReceipts(receipts)
        viewState.showProgress(false)
        viewState.showReceipts(receipts.sortedWith(Comparator<Receipt> { last, next -> compareValues(next.receipt?.transactionDateTime, last.receipt?.transactionDateTime) }))
    }

    /**
     * Same request as loadReceipts but without toggling the progress indicator.
     */
    fun refresh() {
        disposeOnStop(receiptsRepository.loadReceipts().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshSuccess(it) }, { defaultErrorHandler(it) }))
    }

    private fun refreshSuccess(response: GetReceiptsResponse) {
        viewState.showReceipts(receiptsRepository.getReceipts())
    }

    /**
     * Rebuilds the whole profile from the current user, with only the email replaced. A
     * non-numeric gender falls back to 0: "2" becomes 2, and "" becomes 0.
     */
    fun saveEmail(email: String?, receiptsIds: List<String>) {
        viewState.showProgress(true)
        disposeOnStop(authRepository.getCurrentUser().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user: User ->
                authRepository.updateUserProfile(user.name, user.surname, user.gender.toLongOrNull() ?: 0L, email, CoreDates.formatBirthday(user.birthday))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ saveEmailSuccess(receiptsIds, it) }, { saveEmailError(it) })
            }, { saveEmailError(it) }))
    }

    /**
     * The Boolean result is not checked, so forwarding starts even if it is false. Progress is
     * hidden here and shown again by forwardReceipts.
     */
    private fun saveEmailSuccess(receiptsIds: List<String>, response: Boolean) {
        viewState.showProgress(false)
        forwardReceipts(receiptsIds)
    }

    private fun saveEmailError(error: Throwable) {
        defaultErrorHandler(error)
    }

    /**
     * Entry point of forwarding. It needs a current user with a non-null userId, or the !! throws.
     */
    fun checkEmail(receiptsIds: List<String>) {
        viewState.showProgress(true)
        disposeOnStop(authRepository.getCurrentUser().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                receiptsRepository.loadUserEmail(it.userId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ email -> checkEmailSuccess(email, receiptsIds) }, { checkEmailError(it) })
            }, { checkEmailError(it) }))
    }

    private fun checkEmailSuccess(email: String?, receiptsIds: List<String>) {
        // Null and "" both count as missing. Progress is hidden so the dialog is usable, and
        // nothing is forwarded until saveEmail runs.
        if (email.isNullOrEmpty()) {
            viewState.showProgress(false)
            viewState.showEnterEmailDialog()
        } else {
            forwardReceipts(receiptsIds)
        }
    }

    private fun checkEmailError(error: Throwable) {
        defaultErrorHandler(error)
    }

    /**
     * The current user is fetched again, so this works whether it is reached from checkEmail or
     * from saveEmail.
     */
    private fun forwardReceipts(receiptsIds: List<String>) {
        viewState.showProgress(true)
        disposeOnStop(authRepository.getCurrentUser().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ forwardReceiptsUser(receiptsIds, it) }, { defaultErrorHandler(it) }))
    }

    private fun forwardReceiptsUser(receiptsIds: List<String>, user: User) {
        // Receipts are always forwarded over the email media type, with the ids passed on
        // unchanged.
        receiptsRepository.forwardReceipts(ReceiptForwardRequest(user.userId!!, MediaType.Email.mediaType, receiptsIds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showProgress(false); viewState.showSuccessDialog() }) { defaultErrorHandler(it) }
    }

    fun onError(throwable: Throwable) {
        defaultErrorHandler(throwable)
    }

    fun getReceipt(id: String) {
        viewState.showReceipt(receiptsRepository.getReceipt(id))
    }

    fun getAuthRepository(): AuthRepository {
        return authRepository
    }

    /**
     * The user shown here comes from receiptsRepository, not from authRepository.
     */
    fun getUserPayment() {
        viewState.showUserPayment(receiptsRepository.getCurrentUser())
    }
}
