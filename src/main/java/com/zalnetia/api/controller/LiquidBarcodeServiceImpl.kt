/*
 * Implements the service interface by forwarding every call to the Retrofit API and attaching a
 * freshly signed header map to nearly every request. Each method picks request fields,
 * concatenates them in a fixed order into a signature source, and passes that to getHeaders.
 * getHeaders prefixes the source with a UTC timestamp, appends the salt, and sends the SHA-256
 * digest in the signature header alongside the timestamp. The only state shared across calls is
 * the API instance and the salt, so calls do not depend on one another's order.
 */
package com.zalnetia.api.controller

import android.text.TextUtils

import com.google.gson.JsonObject
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.interfaces.RetrofitAPI
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.RatingsStatisticsModel
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ActivateContentRequest
import com.zalnetia.api.models.request.ContentLikeRequest
import com.zalnetia.api.models.request.InitializeAppRequest
import com.zalnetia.api.models.request.ProcessShopBasketReq
import com.zalnetia.api.models.request.getSignatureSource
import com.zalnetia.api.models.request.PromoCodeVerifyReq
import com.zalnetia.api.models.request.ReceiptForwardRequest
import com.zalnetia.api.models.request.RegisterDeviceRequest
import com.zalnetia.api.models.request.RegisterUserWithPinRequest
import com.zalnetia.api.models.request.SendPinRequest
import com.zalnetia.api.models.request.ShareContentRequest
import com.zalnetia.api.models.request.SharePointsRequest
import com.zalnetia.api.models.request.ShareStampRequest
import com.zalnetia.api.models.request.SubmitRatingRequest
import com.zalnetia.api.models.request.UpdateUserPageRequest
import com.zalnetia.api.models.request.UpdateUserProfileRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest
import com.zalnetia.api.models.request.UpdateUserStoresRequest
import com.zalnetia.api.models.request.UpsellingOptionsModel
import com.zalnetia.api.models.request.UsageCodeRequest
import com.zalnetia.api.models.response.ActivateContentResponse
import com.zalnetia.api.models.response.CheckIsValidReferralResponse
import com.zalnetia.api.models.response.ContentLikeResponse
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetJustShopCategoriesResp
import com.zalnetia.api.models.response.GetLanguagesResponse
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetPointsIssuesResponse
import com.zalnetia.api.models.response.GetPointsProgramResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.api.models.response.GetRatingsCategoriesResponse
import com.zalnetia.api.models.response.GetReceiptsResponse
import com.zalnetia.api.models.response.GetShopCategoriesResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.api.models.response.MobillyAuthResponse
import com.zalnetia.api.models.response.ReceiptForwardResponse
import com.zalnetia.api.models.response.ReferUserResponse
import com.zalnetia.api.models.response.RegisterDeviceResponse
import com.zalnetia.api.models.response.SendPinResponse
import com.zalnetia.api.models.response.ShareContentResponse
import com.zalnetia.api.models.response.SharePointsResponse
import com.zalnetia.api.models.response.ShareStampResponse
import com.zalnetia.api.models.response.SubmitRatingResponse
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.api.models.response.UsageCodeResponse
import com.zalnetia.api.models.response.UserPlateNumbersResponse
import com.zalnetia.api.utils.getSHA256Digest

import io.reactivex.Single

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import retrofit2.Call
import retrofit2.Response

/**
 * The salt is the secret tail of every signature source, so the server can only verify a request
 * if it appends the same salt after the timestamp and fields.
 */
class LiquidBarcodeServiceImpl(private val api: RetrofitAPI, private val salt: String) : ZalneTiaService {

    /**
     * Headers are built eagerly when this method runs, not when the Single is subscribed. A
     * delayed subscription or a retry therefore resends the same timestamp and signature.
     */
    override fun initializeApp(deviceId: String, culture: String): Single<InitializeAppResponse> {
        return api.initializeApp(InitializeAppRequest(deviceId, culture), getHeaders(deviceId))
    }

    /**
     * Public calls sign an empty source, so the digest covers only the timestamp followed by the
     * salt.
     */
    override fun getAvailableLanguages(): Single<GetLanguagesResponse> {
        return api.getAvailableLanguages(getHeaders(""))
    }

    override fun getStores(): Single<GetStoresResponse> {
        return api.getStores(getHeaders(""))
    }

    /**
     * Unlike the Single variants, this returns a Retrofit Call that the caller must execute or
     * enqueue, yet its headers are still signed at the moment this method returns.
     */
    override fun getStoresSync(): Call<GetStoresResponse> {
        return api.getStoresSync(getHeaders(""))
    }

    override fun getContent(userId: String): Single<GetContentResponse> {
        return api.getContent(userId, getHeaders(userId))
    }

    override fun getPublicContent(culture: String): Single<GetContentResponse> {
        return api.getPublicContent(culture, getHeaders(""))
    }

    override fun updateUserProfile(request: UpdateUserProfileRequest): Single<UserModel> {
        return api.updateUserProfile(request, getHeaders(request.userId))
    }

    override fun updateUserSmallInfo(request: UpdateUserSmallInfoRequest): Single<UserModel> {
        return api.updateUserSmallInfo(request, getHeaders(request.userId))
    }

    override fun updateUserPage(request: UpdateUserPageRequest): Single<UserModel> {
        return api.updateUserPage(request, getHeaders(request.userId))
    }

    override fun updateUserStores(request: UpdateUserStoresRequest): Single<UserModel> {
        return api.updateUserStores(request, getHeaders(request.userId))
    }

    /**
     * The seven fields are concatenated with no separator in exactly this order; any reordering
     * gives a different digest.
     */
    override fun registerDevice(request: RegisterDeviceRequest): Single<RegisterDeviceResponse> {
        return api.registerDevice(request, getHeaders(request.deviceId + request.userId + request.deviceToken
                + request.msn + request.language + request.deviceType + request.appVersion))
    }

    /**
     * For user "u1" and msn "m9", the signed source is "u1m9".
     */
    override fun sendPinToUser(userId: String, msn: String): Single<SendPinResponse> {
        return api.sendPinToUser(SendPinRequest(userId, msn), getHeaders(userId + msn))
    }

    override fun registerUserWithPin(request: RegisterUserWithPinRequest): Single<UserModel> {
        return api.registerUserWithPin(request, getHeaders(request.userId + request.pin))
    }

    override fun getUserProfile(userId: String): Single<UserModel> {
        return api.getUserProfile(userId, getHeaders(userId))
    }

    override fun referUser(userId: String, friendMsn: String): Single<ReferUserResponse> {
        return api.referUser(userId, friendMsn, getHeaders(userId + friendMsn))
    }

    override fun checkIsValidReferral(userId: String, friendMsn: String): Single<CheckIsValidReferralResponse> {
        return api.checkIsValidReferral(userId, friendMsn, getHeaders(userId + friendMsn))
    }

    override fun checkIsValidReferralWithResponse(userId: String, friendMsn: String): Single<Response<CheckIsValidReferralResponse>> {
        return api.checkIsValidReferralWithResponse(userId, friendMsn, getHeaders(userId + friendMsn))
    }

    override fun getPointsProgram(userId: String): Single<GetPointsProgramResponse> {
        return api.getPointsProgram(userId, getHeaders(userId))
    }

    /**
     * Only the user id is signed; the period type and index travel to the API unsigned.
     */
    override fun getPointsProgram(userId: String, periodType: String, periodIndex: Int): Single<GetPointsProgramResponse> {
        return api.getPointsProgram(userId, periodType, periodIndex, getHeaders(userId))
    }

    override fun getPointsTierStatus(userId: String): Single<PointsTierStatusModel> {
        return api.getPointsTierStatus(userId, getHeaders(userId))
    }

    override fun getPointsIssues(userId: String): Single<GetPointsIssuesResponse> {
        return api.getPointsIssues(userId, getHeaders(userId))
    }

    override fun sharePoints(request: SharePointsRequest): Single<SharePointsResponse> {
        // The points amount is appended through string concatenation, so user "u1" sharing 50
        // points signs "u150".
        return api.sharePoints(request, getHeaders(request.userId + request.pointsAmount))
    }

    override fun forwardReceipts(request: ReceiptForwardRequest): Single<ReceiptForwardResponse> {
        // Receipt ids are joined with an empty separator before the media type is appended, so ids
        // [3, 17] from user "u1" contribute "317" and give "u1317" followed by the media type.
        return api.forwardReceipts(request, getHeaders(request.userId + TextUtils.join("", request.receiptIds) + request.mediaType))
    }

    override fun getReceipts(userId: String, filter: String?): Single<GetReceiptsResponse> {
        return api.getReceipts(userId, filter, getHeaders(userId))
    }

    override fun getShopOffers(userId: String): Single<GetShopCategoriesResponse> {
        return api.getShopOffers(userId, getHeaders(userId))
    }

    override fun getJustShopCategories(): Single<GetJustShopCategoriesResp> {
        return api.getJustShopCategories(getHeaders(""))
    }

    /**
     * Both translation-file calls go to an arbitrary URL without getHeaders, so they carry no
     * timestamp, signature or User-Agent from this class.
     */
    override fun getTranslationFile(url: String): Call<JsonObject> {
        return api.getTranslationFile(url)
    }

    override fun checkTranslationFile(url: String): Call<Void> {
        return api.checkTranslationFile(url)
    }

    override fun getRatingsStoreStatistics(storeId: Long): Single<RatingsStoreStatisticsModel> {
        // The numeric store id is signed as its decimal text, so store 12 signs "12".
        return api.getRatingsStoreStatistics(storeId, getHeaders(storeId.toString()))
    }

    override fun getRatingsStatistics(): Single<List<RatingsStatisticsModel>> {
        return api.getRatingsStatistics(getHeaders(""))
    }

    override fun getRatingsCategories(userId: String): Single<GetRatingsCategoriesResponse> {
        return api.getRatingsCategories(userId, getHeaders(userId))
    }

    override fun submitRating(userId: String, contentId: Long, rating: Int): Single<SubmitRatingResponse> {
        // Numbers are appended as their decimal text, so user "u1" rating content 42 with 5 signs
        // "u1425".
        return api.submitRating(SubmitRatingRequest(userId, contentId, rating), getHeaders(userId + contentId + rating))
    }

    override fun activateContent(request: ActivateContentRequest): Single<ActivateContentResponse> {
        return api.activateContent(request, getHeaders(request.userId + request.contentId))
    }

    override fun shareContent(request: ShareContentRequest): Single<ShareContentResponse> {
        return api.shareContent(request, getHeaders(request.userId + request.contentId))
    }

    override fun contentLike(contentId: Long, request: ContentLikeRequest): Single<ContentLikeResponse> {
        // The signature uses the request's own userId and contentId; the separate contentId
        // argument only goes into the API call and is not signed.
        return api.contentLike(contentId, request, getHeaders(request.userId + request.contentId))
    }

    override fun verifyPromoCode(userId: String, amount: Int, strCode: String): Single<GetPromoCodeVerifyResponse> {
        // The signed order is user id, code, then amount, which differs from the argument order.
        // User "u1" with code "AB" and amount 10 signs "u1AB10".
        return api.verifyPromoCode(
                strCode,
                PromoCodeVerifyReq(userId, amount),
                getHeaders(userId + strCode + amount)
        )
    }

    override fun loadMobillyAuthData(userId: String): Single<MobillyAuthResponse> {
        return api.loadMobillyAuthData(userId, getHeaders(userId))
    }

    override fun getPaymentConfiguration(userId: String): Single<GetPaymentConfigurationResponse> {
        return api.getPaymentConfiguration(userId, getHeaders(userId))
    }

    override fun usageCode(request: UsageCodeRequest): Single<UsageCodeResponse> {
        // Signs the user id, transaction reference and code concatenated in that order.
        return api.usageCode(request, getHeaders(request.userId + request.transRef + request.code))
    }

    override fun shareStamp(stampId: Long, request: ShareStampRequest): Single<ShareStampResponse> {
        // The stampId path value is not part of the signature; only the request's userId and
        // contentId are signed.
        return api.shareStamp(stampId, request, getHeaders(request.userId + request.contentId))
    }

    override fun upsellingOption(request: UpsellingOptionsModel): Single<List<UpsellingOptionsResponse>> {
        // Five values are sent, but only userId and contentId make up the signed source.
        return api.upsellingOptions(
                request.userId, request.contentId, request.scheduleId, request.storeId, request.machineId,
                getHeaders(request.userId + request.contentId)
        )
    }

    override fun getUserPlateNumbers(userId: String, storeId: Long, page: Int): Single<UserPlateNumbersResponse> {
        // Page is not signed; user "u1" at store 7 signs "u17".
        return api.getUserPlateNumbers(
                userId, storeId, page,
                getHeaders(userId + storeId)
        )
    }

    override fun postProcessShopBasket(reqRaw: ProcessShopBasketReq): Single<GetProcessShopBasketResponse> {
        // The signature source comes from the request's own getSignatureSource extension, so the
        // basket's field order is defined there rather than here.
        return api.postProcessShopBasket(reqRaw, getHeaders(reqRaw.getSignatureSource()))
    }


    /**
     * Builds a new map on every call, so callers never share or mutate one another's headers. Each
     * source is appended through its string form, so a vararg of several values signs the same as
     * one pre-concatenated string.
     */
    private fun getHeaders(vararg sources: Any): Map<String, String> {
        val headers = HashMap<String, String>()

        // The timestamp is taken once and used both in the digest and in the timestamp header.
        // Reading the clock twice could let the two values differ and break verification.
        val now = DateTime.now(DateTimeZone.UTC).toDateTimeISO().toString()
        // The signature is the SHA-256 digest of timestamp + request source + salt
        val mapSource = sources.fold("$now", { source, src ->
            source + src
        })
                .plus(this.salt)
        // The digest is taken over timestamp + sources + salt. For timestamp T, source "u1" and
        // salt S, it is computed over the string T + "u1" + S.
        val signature = mapSource.getSHA256Digest()

        // The server needs this exact timestamp string to rebuild the signed source, since the
        // timestamp is the first part of the digest input.
        headers[TIMESTAMP_HEADER] = now
        headers[SIGNATURE_HEADER] = signature
        headers[CONTENT_TYPE_HEADER] = "application/json"
        // Capitalises only the first character, turning "demoShopApp" into "DemoShopApp"; the
        // titlecase uses the device's default locale.
        val appName = "demoShopApp".replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        // The User-Agent text is fixed, so every request reports the same app name and version
        // whatever build is actually running.
        headers[USER_AGENT_HEADER] = "Android, App version 1.0.8 (77), App name '$appName release' "
        return headers
    }

    /**
     * The header names are public constants, so other code can read or match these headers without
     * repeating the strings.
     */
    companion object {
        const val TIMESTAMP_HEADER = "X-Liquid-Timestamp"
        const val SIGNATURE_HEADER = "X-Liquid-Signature"
        const val CONTENT_TYPE_HEADER = "Content-Type"
        const val USER_AGENT_HEADER = "User-Agent"
    }
}
