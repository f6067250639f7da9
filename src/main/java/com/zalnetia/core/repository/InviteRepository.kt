/*
 * Handles referral invites for the stored current user. invite and inviteWithResponse look up the
 * user, ask the service whether the phone number is a valid referral, and emit the SMS template
 * text on the io scheduler. inviteIsSent reports a sent invite in a subscription the caller never
 * sees, with failures logged through Utils.logError.
 */
package com.zalnetia.core.repository

import com.google.gson.Gson
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.ResponseStatus
import com.zalnetia.api.models.response.CheckIsValidReferralResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.utils.Utils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class InviteRepository(
    private val service: ZalneTiaService,
    private val database: LiquidDatabase
) {
    fun invite(phoneNumber: String): Single<String> {
        return database.authDao().getCurrentUser()
            .flatMap { dbUser ->
                service.checkIsValidReferral(dbUser.userId!!, phoneNumber)
                    .onErrorReturn { error ->
                        when (error) {
                            is SocketTimeoutException, is UnknownHostException, is NoNetworkException -> {
                                // Timeouts, unknown hosts and NoNetworkException become a response
                                // built from "error", and any other service failure one built from
                                // "api". The Single then succeeds for service errors. A failure to
                                // load the current user still errors, because it happens outside
                                // this onErrorReturn.
                                CheckIsValidReferralResponse("error")
                            }
                            else -> CheckIsValidReferralResponse("api")
                        }
                    }
            }
            .map { it.smsTemplate }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns at once and gives the caller nothing back. The user lookup runs on io, and the
     * referral call is subscribed inside its success callback. A failure at either step only
     * reaches Utils.logError().
     */
    fun inviteIsSent(phoneNumber: String) {
        database.authDao().getCurrentUser()
            .subscribeOn(Schedulers.io())
            .subscribe({ dbUser ->
                service.referUser(dbUser.userId!!, phoneNumber)
                    .subscribe({
                        "inviteIsSent: " + Gson().toJson(it)
                    }, Utils.logError())
            }, Utils.logError())
    }

    // An HTTP 204 answer is treated as an error.
    fun inviteWithResponse(phoneNumber: String): Single<String> {
        return database.authDao().getCurrentUser()
            .flatMap { dbUser ->
                service.checkIsValidReferralWithResponse(dbUser.userId!!, phoneNumber)
                    .doOnSuccess { response ->
                        if (response.raw().code == 204) {
                            // Throwing inside doOnSuccess turns the success into an error, so a
                            // 204 reaches the subscriber as ApiException. Other successful answers
                            // map to the body's smsTemplate, or to "" when the body is null.
                            throw ApiException(204, ResponseStatus("204", null))
                        }
                    }
            }
            .map { it.body()?.smsTemplate ?: "" }
            .subscribeOn(Schedulers.io())
    }

}
