/*
 * Declares the operations the app runs against its remote service: start-up and languages, stores
 * and shop offers, content, user registration and profile, referrals, receipts, points, sharing,
 * ratings and promo codes. All but three methods return an RxJava Single, which delivers one value
 * or one error to its subscriber. The three others return a Retrofit Call for callers that need to
 * run the request themselves, such as on a background thread with execute(). Structured inputs
 * travel in request objects, while ids, paging values and codes are plain parameters.
 */
package com.zalnetia.api.interfaces;

import com.google.gson.JsonObject;
import com.zalnetia.api.models.PointsTierStatusModel;
import com.zalnetia.api.models.RatingsStatisticsModel;
import com.zalnetia.api.models.RatingsStoreStatisticsModel;
import com.zalnetia.api.models.UserModel;
import com.zalnetia.api.models.request.ActivateContentRequest;
import com.zalnetia.api.models.request.ContentLikeRequest;
import com.zalnetia.api.models.request.ProcessShopBasketReq;
import com.zalnetia.api.models.request.ReceiptForwardRequest;
import com.zalnetia.api.models.request.RegisterDeviceRequest;
import com.zalnetia.api.models.request.RegisterUserWithPinRequest;
import com.zalnetia.api.models.request.ShareContentRequest;
import com.zalnetia.api.models.request.SharePointsRequest;
import com.zalnetia.api.models.request.ShareStampRequest;
import com.zalnetia.api.models.request.UpdateUserPageRequest;
import com.zalnetia.api.models.request.UpdateUserProfileRequest;
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest;
import com.zalnetia.api.models.request.UpdateUserStoresRequest;
import com.zalnetia.api.models.request.UpsellingOptionsModel;
import com.zalnetia.api.models.request.UsageCodeRequest;
import com.zalnetia.api.models.response.ActivateContentResponse;
import com.zalnetia.api.models.response.CheckIsValidReferralResponse;
import com.zalnetia.api.models.response.ContentLikeResponse;
import com.zalnetia.api.models.response.GetContentResponse;
import com.zalnetia.api.models.response.GetJustShopCategoriesResp;
import com.zalnetia.api.models.response.GetLanguagesResponse;
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse;
import com.zalnetia.api.models.response.GetPointsIssuesResponse;
import com.zalnetia.api.models.response.GetPointsProgramResponse;
import com.zalnetia.api.models.response.GetProcessShopBasketResponse;
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse;
import com.zalnetia.api.models.response.GetRatingsCategoriesResponse;
import com.zalnetia.api.models.response.GetReceiptsResponse;
import com.zalnetia.api.models.response.GetShopCategoriesResponse;
import com.zalnetia.api.models.response.GetStoresResponse;
import com.zalnetia.api.models.response.InitializeAppResponse;
import com.zalnetia.api.models.response.MobillyAuthResponse;
import com.zalnetia.api.models.response.ReceiptForwardResponse;
import com.zalnetia.api.models.response.ReferUserResponse;
import com.zalnetia.api.models.response.RegisterDeviceResponse;
import com.zalnetia.api.models.response.SendPinResponse;
import com.zalnetia.api.models.response.ShareContentResponse;
import com.zalnetia.api.models.response.SharePointsResponse;
import com.zalnetia.api.models.response.ShareStampResponse;
import com.zalnetia.api.models.response.SubmitRatingResponse;
import com.zalnetia.api.models.response.UpsellingOptionsResponse;
import com.zalnetia.api.models.response.UsageCodeResponse;
import com.zalnetia.api.models.response.UserPlateNumbersResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public interface ZalneTiaService {

    Single<InitializeAppResponse> initializeApp(String appId, String locale);

    Single<GetLanguagesResponse> getAvailableLanguages();

    Single<GetShopCategoriesResponse> getShopOffers(String storeId);

    Single<GetStoresResponse> getStores();

    /**
     * Returns a Call rather than a Single, so the caller chooses execute() or enqueue(); a
     * Retrofit Call can run only once, so repeating the request needs clone() or a fresh call to
     * this method.
     */
    Call<GetStoresResponse> getStoresSync();

    Single<GetContentResponse> getContent(String alias);

    Single<GetContentResponse> getPublicContent(String alias);

    Single<MobillyAuthResponse> loadMobillyAuthData(String userId);

    Single<CheckIsValidReferralResponse> checkIsValidReferral(String kiddoCodes, String userId);

    /**
     * Same query as checkIsValidReferral, but the result is wrapped in a Retrofit Response.
     * Callers can read code() and isSuccessful() to tell the failure apart, and body() is null
     * when the reply was not successful.
     */
    Single<Response<CheckIsValidReferralResponse>> checkIsValidReferralWithResponse(String kiddoCodes, String userId);

    /**
     * The argument order is userId then kiddoCodes, the reverse of the two referral checks above.
     * Swapping them still compiles because both are Strings.
     */
    Single<ReferUserResponse> referUser(String userId, String kiddoCodes);

    /**
     * shopId is a long here, while store ids elsewhere in this interface are sometimes String
     * (getShopOffers, getPaymentConfiguration) and sometimes long (getRatingsStoreStatistics,
     * submitRating). Callers must convert to whichever type each method declares.
     */
    Single<UserPlateNumbersResponse> getUserPlateNumbers(String userId, long shopId, int page);

    Single<ReceiptForwardResponse> forwardReceipts(ReceiptForwardRequest request);

    Single<GetReceiptsResponse> getReceipts(String userId, String afterId);

    Single<UserModel> registerUserWithPin(RegisterUserWithPinRequest request);

    Single<SendPinResponse> sendPinToUser(String userId, String phone);

    Single<UserModel> updateUserSmallInfo(UpdateUserSmallInfoRequest request);

    Single<List<UpsellingOptionsResponse>> upsellingOption(UpsellingOptionsModel upsellingOptionsModel);

    Single<UserModel> getUserProfile(String userId);

    Single<UserModel> updateUserProfile(UpdateUserProfileRequest request);

    Single<RegisterDeviceResponse> registerDevice(RegisterDeviceRequest request);

    Single<GetPaymentConfigurationResponse> getPaymentConfiguration(String storeId);

    Single<ActivateContentResponse> activateContent(ActivateContentRequest request);

    Single<GetPointsIssuesResponse> getPointsIssues(String storeId);

    Single<GetPointsProgramResponse> getPointsProgram(String programId);

    /**
     * Overload that adds a user and a page number to the program query; the single-argument
     * version takes neither.
     */
    Single<GetPointsProgramResponse> getPointsProgram(String programId, String userId,
                                                      int pageNumber);

    Single<PointsTierStatusModel> getPointsTierStatus(String userId);

    /**
     * Call<Void> carries no body, so callers can judge the result only by status code and headers,
     * using the local hash they pass in.
     */
    Call<Void> checkTranslationFile(String localTranslationHash);

    /**
     * Returns the payload as a raw Gson JsonObject rather than a typed model, so any key lookup is
     * done by the caller.
     */
    Call<JsonObject> getTranslationFile(String localTranslationHash);

    Single<GetProcessShopBasketResponse> postProcessShopBasket(ProcessShopBasketReq body);

    Single<UsageCodeResponse> usageCode(UsageCodeRequest usageCodeRequest);

    /**
     * The stamp id goes as its own argument and the rest in the request body; contentLike below
     * takes its id and body the same way.
     */
    Single<ShareStampResponse> shareStamp(long stampId, ShareStampRequest shareStampRequest);

    Single<UserModel> updateUserStores(UpdateUserStoresRequest updateUserStoresRequest);

    Single<ShareContentResponse> shareContent(ShareContentRequest shareContentRequest);

    Single<UserModel> updateUserPage(UpdateUserPageRequest updateUserPageRequest);

    Single<ContentLikeResponse> contentLike(long libId, ContentLikeRequest contentLikeRequest);

    Single<GetRatingsCategoriesResponse> getRatingsCategories(String languageCode);

    Single<List<RatingsStatisticsModel>> getRatingsStatistics();

    Single<RatingsStoreStatisticsModel> getRatingsStoreStatistics(long storeId);

    Single<GetJustShopCategoriesResp> getJustShopCategories();

    /**
     * Unlike most writes here, a rating needs no request object: key, store id and star count are
     * passed directly.
     */
    Single<SubmitRatingResponse> submitRating(String key, long storeId, int stars);

    Single<SharePointsResponse> sharePoints(SharePointsRequest sharePointsRequest);

    /**
     * The amount is an int, so any fractional value must be converted to whole units before
     * calling.
     */
    Single<GetPromoCodeVerifyResponse> verifyPromoCode(String szCode, int nAmount,
                                                       String szKioskId);
}
