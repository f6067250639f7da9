/*
 * Declares the backend's HTTP endpoints as Retrofit service methods, which Retrofit turns into
 * requests on the client's base URL. Annotations set the verb and path, @Query, @Path and @Body
 * fill in the request, and the caller passes headers with each call. Most methods return an RxJava
 * Single that emits one parsed response body or an error. getStoresSync, getTranslationFile and
 * checkTranslationFile return a Retrofit Call instead, which the caller must execute or enqueue.
 * Paths that start with "/" resolve against the host root rather than under the base URL's path.
 */
package com.zalnetia.api.interfaces;

import com.google.gson.JsonObject;
import com.zalnetia.api.models.PointsTierStatusModel;
import com.zalnetia.api.models.RatingsStatisticsModel;
import com.zalnetia.api.models.RatingsStoreStatisticsModel;
import com.zalnetia.api.models.UserModel;
import com.zalnetia.api.models.request.ActivateContentRequest;
import com.zalnetia.api.models.request.ContentLikeRequest;
import com.zalnetia.api.models.request.InitializeAppRequest;
import com.zalnetia.api.models.request.ProcessShopBasketReq;
import com.zalnetia.api.models.request.PromoCodeVerifyReq;
import com.zalnetia.api.models.request.ReceiptForwardRequest;
import com.zalnetia.api.models.request.RegisterDeviceRequest;
import com.zalnetia.api.models.request.RegisterUserWithPinRequest;
import com.zalnetia.api.models.request.SendPinRequest;
import com.zalnetia.api.models.request.ShareContentRequest;
import com.zalnetia.api.models.request.SharePointsRequest;
import com.zalnetia.api.models.request.ShareStampRequest;
import com.zalnetia.api.models.request.SubmitRatingRequest;
import com.zalnetia.api.models.request.UpdateUserPageRequest;
import com.zalnetia.api.models.request.UpdateUserProfileRequest;
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest;
import com.zalnetia.api.models.request.UpdateUserStoresRequest;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Callers get an implementation from Retrofit.create; every method except the two translation-file
 * calls takes a header map, so no headers are fixed here.
 */
public interface RetrofitAPI {

    /**
     * The request object is written as the body by the client's converter, and the reply is parsed
     * the same way into InitializeAppResponse.
     */
    @POST("initialize")
    Single<InitializeAppResponse> initializeApp(@Body InitializeAppRequest initializeAppRequest,
                                                @HeaderMap Map<String, String> headers);

    /**
     * A GET with no parameters, so only the supplied headers tell requests apart.
     */
    @GET("languages")
    Single<GetLanguagesResponse> getAvailableLanguages(@HeaderMap Map<String, String> headers);

    @POST("device")
    Single<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest registerDeviceRequest,
                                                  @HeaderMap Map<String, String> headers);

    @POST("pin")
    Single<SendPinResponse> sendPinToUser(@Body SendPinRequest sendPinRequest,
                                          @HeaderMap Map<String, String> headers);

    /**
     * POST and GET on "user" return the same UserModel type, so the parsed result does not reveal
     * which call produced it.
     */
    @POST("user")
    Single<UserModel> registerUserWithPin(@Body RegisterUserWithPinRequest registerUserWithPinRequest,
                                          @HeaderMap Map<String, String> headers);

    @GET("user")
    Single<UserModel> getUserProfile(@Query("userId") String userId,
                                     @HeaderMap Map<String, String> headers);

    /**
     * Four methods share PUT "user" and differ only in their body type, so the request class the
     * caller builds decides what the server receives; each reply is parsed as a full UserModel.
     */
    @PUT("user")
    Single<UserModel> updateUserProfile(@Body UpdateUserProfileRequest updateUserProfileRequest,
                                        @HeaderMap Map<String, String> headers);

    @PUT("user")
    Single<UserModel> updateUserSmallInfo(@Body UpdateUserSmallInfoRequest updateUserSmallInfoRequest,
                                          @HeaderMap Map<String, String> headers);

    @PUT("user")
    Single<UserModel> updateUserPage(@Body UpdateUserPageRequest updateUserPageRequest,
                                     @HeaderMap Map<String, String> headers);

    @PUT("user")
    Single<UserModel> updateUserStores(@Body UpdateUserStoresRequest updateUserStoresRequest,
                                       @HeaderMap Map<String, String> headers);

    /**
     * With a plain body type, a non-2xx status reaches the subscriber as an HttpException error.
     */
    @GET("validReferral")
    Single<CheckIsValidReferralResponse> checkIsValidReferral(@Query("userId") String userId,
                                                              @Query("msn") String msn,
                                                              @HeaderMap Map<String, String> headers);

    /**
     * Same request as checkIsValidReferral, but wrapped in Response: a non-2xx status arrives as a
     * normal result whose code, headers and error body the caller can read.
     */
    @GET("validReferral")
    Single<Response<CheckIsValidReferralResponse>> checkIsValidReferralWithResponse(@Query("userId") String userId,
                                                                                    @Query("msn") String msn,
                                                                                    @HeaderMap Map<String, String> headers);

    /**
     * A POST with no body; both values go in the query string.
     */
    @POST("referral")
    Single<ReferUserResponse> referUser(@Query("userId") String userId,
                                        @Query("msn") String msn,
                                        @HeaderMap Map<String, String> headers);

    /**
     * Query names are sent exactly as written, so "UserId" here and "userId" above are different
     * parameters to a case-sensitive server.
     */
    @GET("receipts")
    Single<GetReceiptsResponse> getReceipts(@Query("UserId") String userId,
                                            @Query("DateFrom") String dateFrom,
                                            @HeaderMap Map<String, String> headers);

    /**
     * contentId and scheduleId are primitives and so are always sent, 0 included.
     */
    @GET("subscription-identifiers")
    Single<UserPlateNumbersResponse> getUserPlateNumbers(@Query("UserId") String userId,
                                                         @Query("ContentId") long contentId,
                                                         @Query("ScheduleId") int scheduleId,
                                                         @HeaderMap Map<String, String> headers);

    @GET("content")
    Single<GetContentResponse> getContent(@Query("UserId") String userId,
                                          @HeaderMap Map<String, String> headers);

    /**
     * The leading slash makes this "/content/togglestate" on the host root, whatever path the base
     * URL carries.
     */
    @PUT("/content/togglestate")
    Single<ActivateContentResponse> activateContent(@Body ActivateContentRequest contentRequest,
                                                    @HeaderMap Map<String, String> headers);

    /**
     * MachineId is a boxed Long, so passing null omits it, while the primitive ContentId,
     * ScheduleId and StoreId are always sent; for example, machineId null with storeId 5 sends
     * StoreId=5 and no MachineId. The reply is parsed as a JSON array.
     */
    @GET("upselling-options")
    Single<List<UpsellingOptionsResponse>> upsellingOptions(@Query("UserId") String userId,
                                                            @Query("ContentId") long contentId,
                                                            @Query("ScheduleId") int scheduleId,
                                                            @Query("StoreId") long storeId,
                                                            @Query("MachineId") Long machineId,
                                                            @HeaderMap Map<String, String> headers);

    /**
     * Path segments are allowed in the relative URL; this resolves to "payment/configuration"
     * under the base URL.
     */
    @GET("payment/configuration")
    Single<GetPaymentConfigurationResponse> getPaymentConfiguration(@Query("UserId") String userId,
                                                                    @HeaderMap Map<String, String> headers);

    /**
     * {UserId} is replaced by the userId argument, URL-encoded by default, so a "/" in it is sent
     * as "%2F" rather than as a separator.
     */
    @GET("points-program/{UserId}/history/points")
    Single<GetPointsProgramResponse> getPointsProgram(@Path("UserId") String userId,
                                                      @Query("PeriodType") String periodType,
                                                      @Query("PeriodsNumber") int periodsNumber,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * An overload on the same path that sends neither PeriodType nor PeriodsNumber.
     */
    @GET("points-program/{UserId}/history/points")
    Single<GetPointsProgramResponse> getPointsProgram(@Path("UserId") String userId,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * Same {UserId} substitution as the history call, on the "log/points" path with its own
     * response type.
     */
    @GET("points-program/{UserId}/log/points")
    Single<GetPointsIssuesResponse> getPointsIssues(@Path("UserId") String userId,
                                                    @HeaderMap Map<String, String> headers);

    /**
     * The tier status is parsed straight into a model class rather than a response wrapper.
     */
    @GET("points-program/{UserId}/tier-status")
    Single<PointsTierStatusModel> getPointsTierStatus(@Path("UserId") String userId,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * Root-relative path with ContentId substituted; for example, contentId 42 requests
     * "/content/coupons/42/stamps/share".
     */
    @POST("/content/coupons/{ContentId}/stamps/share")
    Single<ShareStampResponse> shareStamp(@Path("ContentId") long contentId,
                                          @Body ShareStampRequest shareStampRequest,
                                          @HeaderMap Map<String, String> headers);

    /**
     * Root-relative as well; the user and amount travel only in the request body.
     */
    @POST("/points-program/points/share")
    Single<SharePointsResponse> sharePoints(@Body SharePointsRequest sharePointsRequest,
                                            @HeaderMap Map<String, String> headers);

    /**
     * The "shopoffers" reply is parsed into GetShopCategoriesResponse.
     */
    @GET("shopoffers")
    Single<GetShopCategoriesResponse> getShopOffers(@Query("UserId") String userId,
                                                    @HeaderMap Map<String, String> headers);

    /**
     * Returns a Single that emits the parsed stores reply or an error.
     */
    @GET("stores")
    Single<GetStoresResponse> getStores(@HeaderMap Map<String, String> headers);

    /**
     * Same request as getStores returned as a Call; Call.execute blocks the calling thread, and on
     * Android network work on the main thread throws, so run it off that thread.
     */
    @GET("stores")
    Call<GetStoresResponse> getStoresSync(@HeaderMap Map<String, String> headers);

    /**
     * Parsed into GetJustShopCategoriesResp, a different type from the one the "shopoffers" call
     * returns.
     */
    @GET("shopcategories")
    Single<GetJustShopCategoriesResp> getJustShopCategories(@HeaderMap Map<String, String> headers);

    /**
     * The basket request object is the only body.
     */
    @POST("processshopbasket")
    Single<GetProcessShopBasketResponse> postProcessShopBasket(@Body ProcessShopBasketReq processShopBasketReq, @HeaderMap Map<String, String> headers);

    @POST("share")
    Single<ShareContentResponse> shareContent(@Body ShareContentRequest shareContentRequest,
                                              @HeaderMap Map<String, String> headers);

    /**
     * A PUT whose target content id goes in the path and whose like details go in the body.
     */
    @PUT("content/{ContentId}/like")
    Single<ContentLikeResponse> contentLike(@Path("ContentId") long contentId,
                                            @Body ContentLikeRequest contentLikeRequest,
                                            @HeaderMap Map<String, String> headers);

    /**
     * POST body carries the rating; the reply is SubmitRatingResponse.
     */
    @POST("rating")
    Single<SubmitRatingResponse> submitRating(@Body SubmitRatingRequest submitRatingRequest,
                                              @HeaderMap Map<String, String> headers);

    /**
     * Relative path "receipts/forward"; the request object goes as the body.
     */
    @POST("receipts/forward")
    Single<ReceiptForwardResponse> forwardReceipts(@Body ReceiptForwardRequest receiptForwardRequest,
                                                   @HeaderMap Map<String, String> headers);

    /**
     * Parsed into the same GetContentResponse type as getContent, but keyed by Culture instead of
     * UserId.
     */
    @GET("preview")
    Single<GetContentResponse> getPublicContent(@Query("Culture") String culture,
                                                @HeaderMap Map<String, String> headers);

    /**
     * The promo code is URL-encoded into the path, so spaces or "/" in it do not change the route.
     */
    @POST("promo-codes/{offerPromoCode}/verify")
    Single<GetPromoCodeVerifyResponse> verifyPromoCode(@Path("offerPromoCode") String offerPromoCode,
                                                       @Body PromoCodeVerifyReq promoCodeVerifyReq,
                                                       @HeaderMap Map<String, String> headers);

    /**
     * Uses lowercase "userId" like the user endpoints, unlike the capitalised "UserId" of the
     * content endpoints.
     */
    @GET("ratings/categories")
    Single<GetRatingsCategoriesResponse> getRatingsCategories(@Query("userId") String userId,
                                                              @HeaderMap Map<String, String> headers);

    /**
     * The body is parsed as a JSON array of statistics models.
     */
    @GET("ratings/statistics")
    Single<List<RatingsStatisticsModel>> getRatingsStatistics(@HeaderMap Map<String, String> headers);

    /**
     * storeId is a primitive long and so is always sent.
     */
    @GET("ratings/statistics/store")
    Single<RatingsStoreStatisticsModel> getRatingsStoreStatistics(@Query("storeId") long storeId,
                                                                  @HeaderMap Map<String, String> headers);

    /**
     * POST body carries the code usage request.
     */
    @POST("code/usage")
    Single<UsageCodeResponse> usageCode(@Body UsageCodeRequest codeRequest,
                                        @HeaderMap Map<String, String> headers);

    /**
     * The query name here is all lowercase "userid".
     */
    @GET("narvesen-latvia/e-tickets/authorize")
    Single<MobillyAuthResponse> loadMobillyAuthData(@Query("userid") String userId, @HeaderMap Map<String, String> headers);

    @GET
    Call<JsonObject> getTranslationFile(@Url String fileUrl);

    /**
     * HEAD sends no body back, so Call<Void> only exposes status code and headers for the caller
     * to check.
     */
    @HEAD
    Call<Void> checkTranslationFile(@Url String fileUrl);

}
