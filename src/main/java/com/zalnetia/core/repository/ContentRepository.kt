/*
 * Keeps a local database of sections, coupons and stores in step with a remote service, and
 * exposes database reads as LiveData or Single. The refresh methods choose the authorized or the
 * public content endpoint from the stored user, then replace the stored sections and coupons
 * wholesale. Per-user actions read the current user from the database and send a request carrying
 * its userId; some then write the server's answer back into a stored coupon or user. Each Single
 * returned here that does network or database work is subscribed on the io scheduler. loadContent
 * keeps one live subscription in contentDisposable and replaces it on every call.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ActivateContentRequest
import com.zalnetia.api.models.request.ContentLikeRequest
import com.zalnetia.api.models.request.ShareContentRequest
import com.zalnetia.api.models.request.ShareStampRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest
import com.zalnetia.api.models.request.UpsellingOptionsModel
import com.zalnetia.api.models.request.UsageCodeRequest
import com.zalnetia.api.models.response.ActivateContentResponse
import com.zalnetia.api.models.response.ContentLikeResponse
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.ShareContentResponse
import com.zalnetia.api.models.response.ShareStampResponse
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.api.models.response.UsageCodeResponse
import com.zalnetia.api.models.response.UserPlateNumbersResponse
import com.zalnetia.core.BuildConfig
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toCouponsList
import com.zalnetia.core.db.model.toPlateNumber
import com.zalnetia.core.db.model.toPlateNumberModel
import com.zalnetia.core.db.model.toSectionsList
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.db.model.toUser
import com.zalnetia.core.model.Sections
import com.zalnetia.core.network.ApiException
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class ContentRepository(private val service: ZalneTiaService, private val database: LiquidDatabase) {

    /**
     * Holds the subscription to the current-user stream, so that calling loadContent again
     * disposes the earlier observer instead of adding another one that would also refetch on every
     * user change.
     */
    private var contentDisposable: Disposable? = null

    fun getSections(): LiveData<List<Section>> {
        return database.sectionDao().getAll()
    }

    /**
     * Fire-and-forget refresh whose callbacks run on a background thread. onSuccess is invoked
     * only on the authorized path; the public path never calls it.
     */
    fun loadContent(onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        contentDisposable?.dispose()
        // currentUser() is observed as a stream, so every emitted user starts a new fetch.
        // Disposing contentDisposable stops further emissions but not requests already started,
        // because the inner subscriptions are not kept.
        contentDisposable = database.authDao().currentUser().doOnNext {
            if (it.authorized) {
                // An authorized user is expected to have a userId. A null id throws here, ends the
                // user stream and reaches doOnError as a non-ApiException, so onError is not
                // called.
                service.getContent(it.userId!!).doOnSuccess {
                    // Sections and coupons are each replaced in their own transaction, so the two
                    // tables are not committed together.
                    database.sectionDao().deleteAndInsertInTransaction(it.toSectionsList())
                    database.couponDao().deleteAndInsertInTransaction(it.toCouponsList())
                    onSuccess.invoke()
                }.subscribe({}, { onErrorInvoke(it, onError) })
            } else {
                loadPublicContent(it.culture).subscribe({}, { onErrorInvoke(it, onError) })
            }
        }.doOnError { onErrorInvoke(it, onError) }.subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /**
     * Reads the user once, picks the endpoint, stores the response in map and then emits it.
     * Unlike loadContent, errors reach the caller unfiltered.
     */
    fun loadSingleContent(): Single<GetContentResponse> {
        return database.authDao().getUser().flatMap {
            if (it.authorized) {
                service.getContent(it.userId!!)
            } else {
                service.getPublicContent(it.culture)
            }
        }.map {
            database.sectionDao().deleteAndInsertInTransaction(it.toSectionsList())
            database.couponDao().deleteAndInsertInTransaction(it.toCouponsList())
            it
        }.subscribeOn(Schedulers.io())
    }

    // Only an API error with status code "8" triggers the error callback
    private fun onErrorInvoke(throwable: Throwable, onError: () -> Unit = {}) {
        // The status code is compared as a string, so a numeric 8 stored in any other form would
        // not match.
        if (throwable is ApiException && throwable.status.code == "8") {
            onError.invoke()
        }
    }

    /**
     * Stores the public content only on success; a failed request leaves the existing rows
     * untouched.
     */
    fun loadPublicContent(culture: String): Single<GetContentResponse> {
        return service.getPublicContent(culture).doOnSuccess {
            database.sectionDao().deleteAndInsertInTransaction(it.toSectionsList())
            database.couponDao().deleteAndInsertInTransaction(it.toCouponsList())
        }.subscribeOn(Schedulers.io())
    }

    fun getSection(sectionId: Long): LiveData<List<Coupon>> {
        // The Offers section is read with loadActions, and every other id with loadBySection. For
        // example, a sectionId equal to Sections.Offers.number goes to loadActions.
        return if (sectionId == Sections.Offers.number) {
            database.couponDao().loadActions(sectionId)
        } else {
            database.couponDao().loadBySection(sectionId)
        }
    }

    fun getBySectionOnly(sectionId: Long): LiveData<List<Coupon>> {
        return database.couponDao().loadBySection(sectionId)
    }

    /**
     * When both ids are equal, the choice depends on the build flavor: "narvesenLatvia" reads by
     * section and every other flavor reads actions. When the ids differ, the result is always read
     * by section.
     */
    fun getSection(activeSectionId: Long, bottomSectionId: Long): LiveData<List<Coupon>> {
        return if (activeSectionId == bottomSectionId) {
            when (BuildConfig.FLAVOR) {
                "narvesenLatvia" -> database.couponDao().loadBySection(activeSectionId)
                else -> database.couponDao().loadActions(activeSectionId)
            }
        } else {
            database.couponDao().loadBySection(activeSectionId)
        }
    }

    fun getSectionName(sectionId: Long): LiveData<String> = database.sectionDao().loadBySection(sectionId)

    fun getCouponById(couponId: Int): LiveData<Coupon> = database.couponDao().getCouponById(couponId)

    fun getFirstOfSectionWithThumb(sectionId: Long): LiveData<Coupon> = database.couponDao().getFirstOfSectionWithThumb(sectionId)

    fun getFirstOfActionSection(sectionId: Long): LiveData<Coupon> = database.couponDao().getFirstOfActionSection(sectionId)

    fun getFirstOfSection(sectionId: Long): LiveData<Coupon> = database.couponDao().getFirstOfSection(sectionId)

    fun getFirstOfSectionWithDescription(sectionId: Long): LiveData<Coupon> = database.couponDao().getFirstOfSectionWithDescription(sectionId)

    fun getCouponWithAdditionalInfo(): LiveData<Coupon> = database.couponDao().getCouponWithAdditionalInfo()

    /**
     * The point balance is carried by the coupon stored in the Points section.
     */
    fun getUserPointBalance(): LiveData<Coupon> = database.couponDao().getPointsCoupon(Sections.Points.number)

    fun getSinglePointCoupon(): Single<Coupon> {
        return database.couponDao().getSingePointsCoupon(Sections.Points.number).subscribeOn(Schedulers.io())
    }

    fun getInfoCoupons(sectionId: Long): LiveData<List<Coupon>> {
        return database.couponDao().getInfoCoupons(sectionId)
    }

    fun getBottomCoupons(infoSectionId: Long, actionsSectionId: Long): LiveData<List<Coupon>> {
        return database.couponDao().getBottomCoupons(infoSectionId, actionsSectionId)
    }

    fun getBottomCouponsWithThumbAndText(infoSectionId: Long, actionsSectionId: Long): LiveData<List<Coupon>> {
        return database.couponDao().getBottomCouponsWithThumbAndText(infoSectionId, actionsSectionId)
    }

    fun getBottomCouponsWithText(infoSectionId: Long, actionsSectionId: Long): LiveData<List<Coupon>> {
        return database.couponDao().getBottomCouponsWithText(infoSectionId, actionsSectionId)
    }

    /**
     * The old store rows are deleted and the new ones saved inside one runInTransaction, so both
     * steps commit together or not at all.
     */
    fun getSingleStores(): Single<GetStoresResponse> {
        return service.getStores()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                database.runInTransaction {
                    database.storeDao().deleteAll()
                    database.storeDao().saveAll(it.stores.map { dto -> dto.toStore() })
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same shape as the other user actions: the stored user's id is required (!! throws and fails
     * the Single if it is null), and the response passes through map unchanged.
     */
    fun shareCoupon(coupon: Coupon, phoneNumber: String): Single<ShareContentResponse> {
        return database.authDao().getCurrentUser().flatMap {
            service.shareContent(
                ShareContentRequest(
                    it.userId!!,
                    coupon.scheduleId,
                    coupon.contentId,
                    phoneNumber
                )
            )
        }.map {
            return@map it
        }.subscribeOn(Schedulers.io())
    }

    /**
     * freespotId defaults to null and is forwarded as-is in the request model.
     */
    fun upsellingOption(planId: Long, storeId: Int, promotionId: Long, freespotId: Long? = null): Single<List<UpsellingOptionsResponse>> {
        return database.authDao().getCurrentUser().flatMap {
            service.upsellingOption(
                UpsellingOptionsModel(
                    it.userId!!,
                    planId,
                    storeId,
                    promotionId,
                    freespotId
                )
            )
        }.map {
            return@map it
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The plate numbers are returned straight from the service and are not stored locally.
     */
    fun getUserPlateNumbers(planId: Long, storeId: Int): Single<UserPlateNumbersResponse> {
        return database.authDao().getCurrentUser().flatMap {
            service.getUserPlateNumbers(it.userId!!, planId, storeId)
        }.subscribeOn(Schedulers.io())

    }

    fun usageCode(
        code: String?,
        storeId: Long?,
        upsellingOptionId: Int?,
        machineProgramId: Int?,
        parameters: String?
    ): Single<UsageCodeResponse> {

        // The UUID is created inside the flatMap lambda, so every subscription, including a
        // resubscription after an error, sends a new random value.
        return database.authDao().getCurrentUser().flatMap {
            service.usageCode(
                UsageCodeRequest(
                    it.userId!!,
                    UUID.randomUUID().toString(),
                    code, storeId,
                    parameters = parameters,
                    upsellingOptionId = upsellingOptionId,
                    machineProgramId = machineProgramId
                )
            )
        }.map {
            return@map it
        }.subscribeOn(Schedulers.io())
    }

    fun shareStamp(planId: Long, storeId: Int, phoneNumber: String, freeSpotId: Int): Single<ShareStampResponse> {
        return database.authDao().getCurrentUser().flatMap {
            // planId is passed both as a separate argument and inside the request body.
            service.shareStamp(
                planId,
                ShareStampRequest(
                    it.userId!!,
                    planId,
                    storeId,
                    phoneNumber,
                    freeSpotId
                )
            )
        }.map {
            return@map it
        }.subscribeOn(Schedulers.io())
    }

    /**
     * id is the local coupon key used for the write-back, while promotionId goes to the server. A
     * null isLike is sent as-is.
     */
    fun like(planId: Long, promotionId: Int, isLike: Boolean?, id: Long): Single<ContentLikeResponse> {
        return database.authDao().getCurrentUser().flatMap {
            service.contentLike(
                planId,
                ContentLikeRequest(
                    it.userId!!,
                    planId,
                    promotionId,
                    isLike
                )
            )
        }.doOnSuccess {
            // After a successful call, the stored coupon is reloaded and only its isLiked flag is
            // overwritten with the server's answer.
            val coupon = database.couponDao().getCoupon(id)
            coupon.isLiked = it.like
            database.couponDao().updateCoupon(coupon)
        }.subscribeOn(Schedulers.io())
    }

    fun activateContent(scheduleId: Long, freeSpotId: Int, id: Long): Single<ActivateContentResponse> {
        return database.authDao().getCurrentUser().flatMap {
            service.activateContent(
                ActivateContentRequest(
                    it.userId!!,
                    freeSpotId,
                    scheduleId
                )
            )
        }.doOnSuccess {
            // Copies only the server's activated state into the locally stored coupon.
            val coupon = database.couponDao().getCoupon(id)
            coupon.activated = it.coupon.activated
            database.couponDao().updateCoupon(coupon)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sends a request that carries only the plate number, with the other fields null or empty
     * lists. A null newNumber sends a null plate.
     */
    fun updateUserPlateNumber(newNumber: PlateNumber?): Single<UserModel> {
        return database.authDao().getCurrentUser().map {
            UpdateUserSmallInfoRequest(
                it.userId!!,
                null,
                emptyList(),
                emptyList(),
                null,
                newNumber?.toPlateNumberModel()
            )
        }.flatMap {
            service.updateUserSmallInfo(it)
        }.doOnSuccess {
            // Merges the returned user into the stored row found by the returned userId. If no
            // such row exists, !! throws and the Single fails even though the server has already
            // applied the update.
            database.authDao().updateUser(it.toUser(database.authDao().getByUserId(it.userId)!!))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Reads the plate number from the server profile on each call. The result is converted but not
     * saved to the database.
     */
    fun getUserPlateNumber(): Single<PlateNumber> {
        return database.authDao().getCurrentUser().flatMap {
            service.getUserProfile(it.userId!!)
        }.map {
            it.plateNumber.toPlateNumber()
        }.subscribeOn(Schedulers.io())
    }
}
