/*
 * Drives a coupon-redemption screen: it finds a store for the coupon, offers upselling options and
 * submits the usage code, pushing every outcome to the view as progress, dialogs or bottom sheets.
 * The usual chain is getStoreById or getNearestStore, then upsellingOption, then usageCode, each
 * step reporting back through viewState. storeName, upsellingName and date are filled along that
 * chain and only read when usageCode picks its result dialog. Several branches depend on
 * BuildConfig.FLAVOR, so the same call can end differently per build. Section data is pushed on
 * every view attach, and content is loaded on the first attach and on refresh.
 */
package com.zalnetia.core.screens.main

import android.location.Location
import com.google.gson.Gson
import com.zalnetia.api.models.WashCode
import com.zalnetia.core.BuildConfig
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import moxy.InjectViewState

/**
 * Every repository result is observed on the main thread before touching viewState, and each
 * subscription goes through disposeOnStop with defaultErrorHandler for failures.
 */
@InjectViewState
class CouponsScanPresenter(
    val sectionId: Long,
    private val contentRepository: ContentRepository,
    private val storeRepository: StoreRepository
) : BasePresenter<CouponsScanView>() {

    /**
     * Set by getStoreById or getStoreNameById, and read only by the dialogs in usageCode, so a
     * lookup must finish before the code is used or the dialog shows the previous or empty name.
     */
    private var storeName = ""
    /**
     * Public so callers can set it. It is also filled by upsellingOption only when exactly one
     * option comes back outside the sprinttank flavor.
     */
    var upsellingName = ""
    /**
     * Holds the timestamp from the last usageCode response, rejected or not.
     */
    private var date = ""

    /**
     * Picks the store closest to currentLocation and, if it is close enough, opens the confirm
     * sheet with the user's plate data. onError runs when the list is empty or the nearest store
     * is too far. Request failures go to defaultErrorHandler instead.
     */
    fun getNearestStore(
        currentLocation: Location,
        coupon: Coupon? = null,
        onError: () -> Unit
    ) {
        viewState.showProgress(true)
        storeRepository.getSingleStores()
            .observeOn(mainThread())
            .subscribe({ response ->
                val store = response.stores.minByOrNull { store ->
                    val storeLocation = Location("")
                    storeLocation.latitude = store.latitude.toDouble()
                    storeLocation.longitude = store.longitude.toDouble()
                    currentLocation.distanceTo(storeLocation)
                } ?: run {
                    // With no stores at all, none is within range either.
                    viewState.showProgress(false)
                    onError()
                    return@subscribe
                }

                // The chosen store's distance is measured again here for the range check. For
                // example, 150 m shows the sheet while 250 m hides progress and calls onError.
                val storeLocation = Location("")
                storeLocation.latitude = store.latitude.toDouble()
                storeLocation.longitude = store.longitude.toDouble()

                // The nearest store only counts when it is within 200 meters
                if (currentLocation.distanceTo(storeLocation) <= 200f) {
                    // On sprinttank a subscription coupon needs the plates registered for its
                    // content and schedule, along with whether another plate may be added. Other
                    // coupons use the user's single plate.
                    if (BuildConfig.FLAVOR == "sprinttank" && coupon?.isSubscription == true) {
                        contentRepository.getUserPlateNumbers(coupon.contentId, coupon.scheduleId)
                            .observeOn(mainThread())
                            .subscribe({ plates ->
                                viewState.showProgress(false)
                                viewState.showBottomConfirmView(
                                    store.toStore(),
                                    plates.identifiers,
                                    plates.canAddIdentifier,
                                    plates.identifierMessage
                                )
                            }, defaultErrorHandler)
                    } else {
                        contentRepository.getUserPlateNumber()
                            .observeOn(mainThread())
                            .subscribe({ plate ->
                                viewState.showProgress(false)
                                viewState.showBottomConfirmView(store.toStore(), plate)
                            }, defaultErrorHandler)
                    }
                } else {
                    viewState.showProgress(false)
                    onError()
                }
            }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * Looks the store up by externalId rather than internal id, records its name for later
     * dialogs, and passes the internal store.id on to upsellingOption.
     */
    fun getStoreById(
        externalId: Long,
        coupon: Coupon,
        programId: Long? = null
    ) {
        viewState.showProgress(true)
        storeRepository.getSingleStores()
            .observeOn(mainThread())
            .subscribe({ response ->
                val store = response.stores.firstOrNull { it.externalId == externalId }
                if (store != null) {
                    storeName = store.toStore().name
                    upsellingOption(coupon, store.id, programId)
                } else {
                    // Progress started above is not turned off on this path. The dialog is given
                    // no message.
                    viewState.showErrorDialog(null)
                }
            }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * Only refreshes storeName for the later usageCode dialogs. When nothing matches, the old name
     * stays.
     */
    fun getStoreNameById(id: Long, isExternalId: Boolean = false) {
        viewState.showProgress(true)
        storeRepository.getSingleStores()
            .observeOn(mainThread())
            .subscribe({ response ->
                viewState.showProgress(false)
                // isExternalId picks which key id is compared with. The first match wins if
                // several stores share it.
                val store = response.stores.run {
                    return@run if (isExternalId) {
                        firstOrNull { store -> store.externalId == id }
                    } else {
                        firstOrNull { store -> store.id == id }
                    }
                }

                if (store != null) {
                    storeName = store.toStore().name
                }
            }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * The loaded content is not passed to the view here. Success only clears the progress
     * indicator.
     */
    private fun loadContent() {
        contentRepository.loadSingleContent()
            .observeOn(mainThread())
            .subscribe(
                {
                    viewState.showProgress(false)
                },
                defaultErrorHandler
            )
            .disposeOnStop()
    }

    /**
     * Runs once per presenter, so content loads on the first attach while attachView repeats on
     * every attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadContent()
    }

    fun onRefreshClicked() {
        loadContent()
    }

    fun onShareClicked(coupon: Coupon) {
        viewState.showSharePanel(coupon)
    }

    /**
     * Maps the share result code to an alert. The two flavor branches differ only for
     * CouldNotShare: sprinttank shows resultMessage, others show message. Any unlisted code shows
     * the could-not-share alert.
     */
    fun onSubmitShareClicked(coupon: Coupon, phoneNumber: String) {
        contentRepository.shareCoupon(coupon, phoneNumber)
            .observeOn(mainThread())
            .subscribe({ response ->
                if (BuildConfig.FLAVOR == "sprinttank") {
                    when (response.resultCode) {
                        "SharedOnSms" -> {
                            viewState.showAlreadySharedAlert(coupon)
                        }
                        "SharedByUrl" -> {
                            viewState.showShareAlert(response.message)
                        }
                        "SharedByApp" -> {
                            viewState.showAlreadySharedAlert(coupon)
                        }
                        "CouldNotShare" -> {
                            // A null resultMessage is passed as an empty string.
                            viewState.showShareAlertResultMessage(response.resultMessage ?: "")
                        }
                        else -> {
                            viewState.showCouldNotShareAlert(response.resultMessage)
                        }
                    }
                } else {
                    when (response.resultCode) {
                        "SharedOnSms" -> {
                            viewState.showAlreadySharedAlert(coupon)
                        }
                        "SharedByUrl" -> {
                            viewState.showShareAlert(response.message)
                        }
                        "SharedByApp" -> {
                            viewState.showAlreadySharedAlert(coupon)
                        }
                        "CouldNotShare" -> {
                            viewState.showShareAlert(response.message)
                        }
                        else -> {
                            viewState.showCouldNotShareAlert(response.resultMessage)
                        }
                    }
                }
            }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * onSuccess runs on the main thread once the update completes. Progress is left for the caller
     * or the next screen to clear.
     */
    fun updateUserPlateNumber(
        plateNumber: PlateNumber,
        onSuccess: () -> Unit
    ) {
        viewState.showProgress(true)
        contentRepository.updateUserPlateNumber(plateNumber)
            .observeOn(mainThread())
            .subscribe({
                onSuccess()
            }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * Asks for upselling options for this coupon and store, and branches on how many come back.
     */
    fun upsellingOption(coupon: Coupon, storeId: Long, programId: Long? = null) {
        viewState.showProgress(true)
        contentRepository.upsellingOption(coupon.contentId, coupon.scheduleId, storeId, programId)
            .observeOn(mainThread())
            .subscribe({ response ->
                viewState.showProgress(false)
                // One option: sprinttank asks the view about staying inside, and other flavors
                // redeem at once. More than one: the view lets the user choose. None: an error is
                // shown.
                when {
                    response.size == 1 -> {
                        when (BuildConfig.FLAVOR) {
                            "sprinttank" -> {
                                viewState.clickStayInSide(storeId, response[0])
                            }
                            else -> {
                                upsellingName = response[0].name
                                // The coupon's bottomText is sent as the usage code, together with
                                // the single option's id and machine program.
                                usageCode(coupon.bottomText, storeId, response[0].id, response[0].machineProgramId)
                            }
                        }
                    }
                    response.size > 1 -> {
                        viewState.showBottomUpgradeView(response, storeId)
                    }
                    else -> {
                        viewState.showNoUpsellingError()
                    }
                }
            }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * Submits the code and chooses the result dialog by reject state and flavor.
     */
    fun usageCode(
        code: String?,
        storeId: Long,
        upsellingId: Int?,
        machineProgramId: Int?,
        stayInCar: Boolean? = null
    ) {
        viewState.showProgress(true)
        // stayInCar becomes a small JSON object only when given. For example, true is sent as
        // {"StayInCar":true}, and null sends no extra payload.
        contentRepository.usageCode(
            code,
            storeId,
            upsellingId,
            machineProgramId,
            if (stayInCar != null) "{\"StayInCar\":$stayInCar}" else null
        )
            .observeOn(mainThread())
            .subscribe({
                // Stored before the reject check, so even a rejected attempt updates date.
                date = it.timestamp

                if (it.rejectCode != null) {
                    // The second flag is true only for the exact reject code
                    // DailyValidationsExceeded.
                    viewState.showErrorDialog(
                        it.rejectMessage,
                        it.rejectCode == "DailyValidationsExceeded"
                    )
                } else {
                    when (BuildConfig.FLAVOR) {
                        "sunshineg", "sprinttank" -> {
                            // Gson's fromJson returns null for a null successModel. So a missing
                            // model or a missing washCode both fall through to a content reload
                            // instead of a dialog.
                            val washCode = Gson().fromJson(it.successModel, WashCode::class.java)
                            if (washCode?.washCode != null) {
                                viewState.showWashCodeDialog(washCode.washCode.toString())
                            } else {
                                onRefreshClicked()
                            }
                        }
                        "carwashUS" -> {
                            // A missing model or code becomes 0L, so no code and a code of 0 both
                            // show the plain success dialog. Any other value shows the
                            // confirmation with that code.
                            val washCode = Gson().fromJson(it.successModel, WashCode::class.java)?.washCode ?: 0L

                            if (washCode == 0L) {
                                viewState.showSuccessDialog(storeName, upsellingName, date)
                            } else {
                                viewState.showConfirmationDialog(storeName, upsellingName, date, washCode.toString())
                            }
                        }
                        else -> {
                            // Other flavors ignore successModel and always show the success
                            // dialog.
                            viewState.showSuccessDialog(storeName, upsellingName, date)
                        }
                    }
                }
            }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * Runs on every attach, so the section content and name are re-read and re-pushed each time
     * the view returns.
     */
    override fun attachView(view: CouponsScanView?) {
        super.attachView(view)

        viewState.showSectionData(contentRepository.getSection(sectionId))
        viewState.showSectionName(contentRepository.getSectionName(sectionId))
    }
}
