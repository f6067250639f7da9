/*
 * Keeps the locally stored user, its consents and its groups in step with the profile service.
 * Read methods hand back DAO sources directly. Most network methods read the current user from
 * AuthDao to fill a request, call ZalneTiaService, then write the answer back by merging it into
 * the stored User with toUser and refreshing the consent and group tables. Those writes sit in
 * success callbacks, so they happen only after a call succeeds. Most network chains are subscribed
 * on the io scheduler.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.RegisterDeviceRequest
import com.zalnetia.api.models.request.RegisterUserWithPinRequest
import com.zalnetia.api.models.request.StoreResponse
import com.zalnetia.api.models.request.UpdateUserPageRequest
import com.zalnetia.api.models.request.UpdateUserProfileRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest
import com.zalnetia.api.models.request.UpdateUserStoresRequest
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.api.models.response.RegisterDeviceResponse
import com.zalnetia.api.models.response.SendPinResponse
import com.zalnetia.core.db.AuthDao
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toConsent
import com.zalnetia.core.db.model.toConsentList
import com.zalnetia.core.db.model.toGroup
import com.zalnetia.core.db.model.toUser
import com.zalnetia.core.utils.CoreDates
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * id, serverId, externalId and name are copied as they are. Every other nullable field falls back
 * to an empty string, or to 0f for latitude and longitude, so those fields carry empty values
 * instead of null.
 */
fun Store.convertToStoreResponse(): StoreResponse {
    return StoreResponse(
        id = this.id,
        serverId = this.serverId,
        externalId = this.externalId,
        name = this.name,
        shortName = this.shortName ?: "",
        address = this.address ?: "",
        phone = this.phone ?: "",
        latitude = this.latitude ?: 0f,
        longitude = this.longitude ?: 0f,
        currentState = this.currentState ?: "",
        openingHours = this.openingHours ?: "",
        note = this.note ?: "",
        metadata = this.metadata ?: "",
        logo = this.logo ?: "",
        zip = this.zip ?: "",
        city = this.city ?: ""
    )
}

class AuthRepository(private var service: ZalneTiaService, private var database: LiquidDatabase) {

    private val authDao: AuthDao = database.authDao()

    /**
     * As a Maybe, this can complete without a value when no current user is stored. getCurrentUser
     * is a Single, which must produce one or fail.
     */
    fun checkCurrentUser(): Maybe<User> {
        return authDao.checkCurrentUser()
    }

    fun getCurrentUser(): Single<User> {
        return authDao.getCurrentUser()
    }

    /**
     * Gives an observable holder whose value may be null, for UI that follows the current user as
     * it changes.
     */
    fun getLiveCurrentUser(): LiveData<User?> {
        return database.authDao().getLiveCurrentUser()
    }

    fun getUnauthorizedUserProfile(): Maybe<User> {
        return authDao.currentUnauthorizedUser()
    }

    fun getUser(): Single<User> {
        return authDao.getUser()
    }

    /**
     * The Observable keeps emitting as the consent table changes. getUserConsentsOnce below
     * delivers a single snapshot instead.
     */
    fun getUserConsents(): Observable<List<Consent>> {
        return database.consentDao().loadAll()
    }

    fun getUserConsentsOnce(): Single<List<Consent>> {
        return database.consentDao().getAll()
    }

    fun getUserGroups(): Observable<List<Group>> {
        return database.groupDao().getAll()
    }

    fun getUserProfile(): Observable<User> {
        return authDao.currentUser()
    }

    /**
     * On success, the user table is emptied and one User holding only the returned userId is
     * saved. Both writes run in one database transaction, so they take effect together. This chain
     * has no subscribeOn, so the writes run on whichever thread delivers the response.
     */
    fun initializeApp(deviceId: String, lang: String): Single<InitializeAppResponse> {
        return service.initializeApp(deviceId, lang)
            .doOnSuccess { response ->
                database.runInTransaction {
                    authDao.deleteAll()
                    authDao.saveUser(User(userId = response.userId))
                }
            }
    }

    /**
     * Makes the same initializeApp call but stores nothing, so the local user is left as it is.
     */
    fun initializeConsents(deviceId: String, lang: String): Single<InitializeAppResponse> {
        return service.initializeApp(deviceId, lang)
            .doOnSuccess {
            }
    }

    /**
     * Fetches the profile for the stored current user and merges it into the local row found by
     * the returned userId. A missing row makes the !! throw, which turns into an error of the
     * Single. Groups are then replaced and consents are rewritten in one DAO call. The Single
     * emits the consents converted from the response.
     */
    fun loadUserConsents(): Single<List<Consent>> {
        return database.authDao().getCurrentUser()
            .flatMap { user ->
                service.getUserProfile(user.userId!!)
            }
            .map { favorite ->
                var user = database.authDao().getByUserId(favorite.userId)
                user = favorite.toUser(user!!)
                database.authDao().updateUser(user)

                // Clearing the group table before saving drops groups the server no longer
                // returns.
                database.groupDao().deleteAll()
                favorite.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }

                database.consentDao().deleteAndInsertInTransaction(favorite.toConsentList())
                return@map favorite.consents.map { it.toConsent() }
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Runs the same fetch and merge as loadUserConsents but leaves the consent table untouched. It
     * emits the merged User.
     */
    fun loadUserProfile(): Single<User> {
        return database.authDao().getCurrentUser()
            .flatMap { user ->
                service.getUserProfile(user.userId!!)
            }
            .map { favorite ->
                var user = database.authDao().getByUserId(favorite.userId)
                user = favorite.toUser(user!!)
                database.authDao().updateUser(user)

                database.groupDao().deleteAll()
                favorite.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }

                return@map user
            }.subscribeOn(Schedulers.io())
    }

    /**
     * fromCallable defers clearData until subscription and runs it on io. The Single emits Unit
     * once the data is cleared.
     */
    fun logout(): Single<Unit> {
        return Single.fromCallable { database.clearData() }.subscribeOn(Schedulers.io())
    }

    /**
     * Builds the device registration from the stored current user. A non-null culture overrides
     * the user's stored culture. The response is passed through and nothing is saved locally.
     */
    fun registerDevice(
        deviceToken: String,
        appVersion: String,
        culture: String? = null
    ): Single<RegisterDeviceResponse> =
        database.authDao().getCurrentUser()
            .flatMap {
                service.registerDevice(
                    RegisterDeviceRequest(
                        deviceId = it.deviceId,
                        userId = it.userId!!,
                        deviceToken = deviceToken,
                        msn = it.phoneNumber,
                        language = culture ?: it.culture,
                        deviceType = "Android",
                        appVersion = appVersion,
                        notes = ""
                    )
                )
            }
            .map {
                return@map it
            }
            .subscribeOn(Schedulers.io())

    /**
     * Reads the stored row for userId to take its phone number and birthday, which sendPinToUser
     * records. On success, the returned profile is merged into that row, and consents and groups
     * are replaced.
     */
    fun registerUserWithPin(
        userId: String,
        pin: String,
        lang: String,
        bdStatusId: Long,
        genderId: Long? = null
    ): Single<UserModel> =
        authDao.getSingleByUserId(userId)
            .flatMap {
                // approvedConsents always holds exactly bdStatusId. Apart from the 0 case, a
                // genderId of 7 is sent as [7] and a missing genderId as an empty list.
                service.registerUserWithPin(
                    RegisterUserWithPinRequest(
                        userId = userId,
                        pin = pin,
                        msn = it.phoneNumber,
                        dateOfBirth = CoreDates.formatBirthday(it.birthday),
                        culture = lang,
                        approvedConsents = listOf(bdStatusId),
                        // a gender id of 0 is sent as no value at all
                        selectedPreferredStores = if (genderId == 0L) null else if (genderId != null) listOf(genderId) else emptyList()
                    )
                )
            }.doOnSuccess { user ->
                var oldUser = authDao.getByUserId(userId)!!
                oldUser = user.toUser(oldUser)
                authDao.updateUser(oldUser)
                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
                database.groupDao().deleteAll()
                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }
            }
            .subscribeOn(Schedulers.io())

    fun registerUserWithPin(
        userId: String,
        pin: String,
        lang: String,
        bdStatusId: Long,
        selectedStoreId: String = ""
    ): Single<UserModel> =
        authDao.getSingleByUserId(userId)
            .flatMap {
                if (selectedStoreId.isNotEmpty()) {
                    listOf(database.storeDao().loadStoreById(selectedStoreId.toLong())?.convertToStoreResponse())
                }
                // selectedStoreId must be numeric text: "42" is sent as [42] and the default "" as
                // an empty list. A non-numeric value makes toLong throw NumberFormatException,
                // which errors the Single.
                val stores = if(selectedStoreId.isNotEmpty()) listOf(selectedStoreId.toLong())
                else emptyList()
                service.registerUserWithPin(
                    RegisterUserWithPinRequest(
                        userId = userId,
                        pin = pin,
                        msn = it.phoneNumber,
                        dateOfBirth = CoreDates.formatBirthday(it.birthday),
                        culture = lang,
                        approvedConsents = listOf(bdStatusId),
                        selectedPreferredStores = stores
                    )
                )
            }.doOnSuccess { user ->
                var oldUser = authDao.getByUserId(userId)!!
                // The merge and the consent and group refresh repeat those of the other overload.
                oldUser = user.toUser(oldUser)
                authDao.updateUser(oldUser)
                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
                database.groupDao().deleteAll()
                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * On success, the stored user is marked not authorized and gets the new phone number and
     * birthday, which registerUserWithPin later reads. The stored row must exist or the !! throws.
     * There is no subscribeOn here.
     */
    fun sendPinToUser(userId: String, phoneNumber: String, birthday: Long): Single<SendPinResponse> =
        service.sendPinToUser(userId, phoneNumber)
            .doOnSuccess {
                var oldUser = authDao.getByUserId(userId)
                oldUser!!.authorized = false
                oldUser.phoneNumber = phoneNumber
                oldUser.birthday = birthday
                authDao.updateUser(oldUser)
            }

    /**
     * Re-sends the current profile fields with the given approved and revoked consent ids and no
     * group changes. Only the consent table is refreshed from the answer. The user row and the
     * groups stay as they are. The Single emits true once stored.
     */
    fun updateUserConsents(
        approvedConsentIds: List<Long>,
        revokedConsentIds: List<Long>
    ): Single<Boolean> =
        getCurrentUser()
            .map {
                UpdateUserProfileRequest(
                    it.userId!!,
                    it.phoneNumber,
                    CoreDates.formatBirthday(it.birthday),
                    it.culture,
                    approvedConsentIds,
                    revokedConsentIds,
                    userGroups = listOf()
                )
            }
            .flatMap {
                service.updateUserProfile(it)
            }
            .doOnSuccess {
                database.consentDao().deleteAndInsertInTransaction(it.toConsentList())
            }
            .map { true }
            .subscribeOn(Schedulers.io())

    /**
     * Sends the new culture with empty consent and group lists. From the answer, only culture is
     * copied into the stored row, with null stored as "". Returned groups are saved without
     * clearing the table first, and consents are replaced.
     */
    fun updateUserCulture(culture: String): Single<Boolean> =
        getCurrentUser()
            .map {
                UpdateUserProfileRequest(
                    userId = it.userId!!,
                    msn = it.phoneNumber,
                    dateOfBirth = CoreDates.formatBirthday(it.birthday),
                    culture = culture,
                    approvedConsents = emptyList(),
                    revokedConsents = emptyList(),
                    userGroups = emptyList()
                )
            }
            .flatMap {
                service.updateUserProfile(it)
            }
            .doOnSuccess { user ->
                var oldUser = authDao.getByUserId(user.userId)!!
                oldUser.culture = user.culture ?: ""
                authDao.updateUser(oldUser)

                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }

                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
            }
            .map { true }
            .subscribeOn(Schedulers.io())

    /**
     * Sends one group change, with value as the text "true" or "false" plus the OTP code. Only the
     * returned group with the same groupId is saved back. If the answer lacks it, nothing is
     * stored, yet the Single still emits true.
     */
    fun updateUserGroup(groupId: String, value: Boolean, otpCode: String): Single<Boolean> =
        getCurrentUser()
            .map {
                UpdateUserProfileRequest(
                    userId = it.userId!!,
                    msn = it.phoneNumber,
                    dateOfBirth = CoreDates.formatBirthday(it.birthday),
                    culture = it.culture,
                    approvedConsents = emptyList(),
                    revokedConsents = emptyList(),
                    userGroups = listOf(UpdateUserProfileRequest.UpdateUserGroupModel(groupId, value.toString(), otpCode))
                )
            }
            .flatMap {
                service.updateUserProfile(it)
            }
            .doOnSuccess { user ->
                val group = user.userGroups.find { it.groupId == groupId }
                if (group != null) database.groupDao().saveGroup(group.toGroup())
            }
            .map { true }
            .subscribeOn(Schedulers.io())

    /**
     * gender is sent as decimal text, so 2 becomes "2". A null email is sent as an empty list and
     * any other email as a one-item list. On success, the full profile is merged and consents and
     * groups are replaced.
     */
    fun updateUserProfile(
        name: String?,
        lastName: String?,
        gender: Long,
        email: String?,
        birthdate: String?
    ): Single<Boolean> =
        getCurrentUser()
            .map {
                UpdateUserPageRequest(
                    userId = it.userId!!,
                    dateOfBirth = birthdate,
                    name = name,
                    surname = lastName,
                    gender = gender.toString(),
                    emails = if (email == null) emptyList() else listOf(email!!),
                    approvedConsents = emptyList(),
                    revokedConsents = emptyList(),
                    store = null
                )
            }
            .flatMap {
                service.updateUserPage(it)
            }
            .doOnSuccess { user ->
                var oldUser = database.authDao().getByUserId(user.userId)!!
                oldUser = user.toUser(oldUser)
                authDao.updateUser(oldUser)

                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
                database.groupDao().deleteAll()
                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }
            }
            .map { true }
            .subscribeOn(Schedulers.io())

    /**
     * Sends the same request as the overload above plus externalIdentifiers. On success, groups
     * are saved without first clearing the table, so groups missing from the answer stay stored.
     */
    fun updateUserProfile(
        name: String?,
        lastName: String?,
        gender: Long,
        email: String?,
        birthdate: String?,
        externalIdentifiers: List<UserModel.ExternalIdentifierModel>?
    ): Single<Boolean> =
        getCurrentUser()
            .map {
                UpdateUserPageRequest(
                    userId = it.userId!!,
                    dateOfBirth = birthdate,
                    name = name,
                    surname = lastName,
                    gender = gender.toString(),
                    emails = if (email == null) emptyList() else listOf(email!!),
                    approvedConsents = emptyList(),
                    revokedConsents = emptyList(),
                    store = null,
                    externalIdentifier = externalIdentifiers
                )
            }
            .flatMap {
                service.updateUserPage(it)
            }
            .doOnSuccess { user ->
                var oldUser = database.authDao().getByUserId(user.userId)!!
                oldUser = user.toUser(oldUser)
                authDao.updateUser(oldUser)

                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }
            }
            .map { true }
            .subscribeOn(Schedulers.io())

    /**
     * csf goes into the store field. A non-null ssid becomes a plate-number entry with only
     * plateNumber set, and a null ssid sends no plate number. The answer is merged as in
     * updateUserProfile.
     */
    fun updateUserSmallInfo(
        email: String?,
        csf: String?,
        ssid: String? = null
    ): Single<Boolean> =
        getCurrentUser()
            .map {
                val numbers =
                    if (ssid != null) UserModel.PlateNumberModel(id = null, plateNumber = ssid, title = null) else null
                UpdateUserSmallInfoRequest(
                    userId = it.userId!!,
                    emails = if (email == null) emptyList() else listOf(email!!),
                    approvedConsents = emptyList(),
                    revokedConsents = emptyList(),
                    store = csf,
                    plateNumber = numbers
                )
            }
            .flatMap {
                service.updateUserSmallInfo(it)
            }
            .doOnSuccess { user ->
                var oldUser = database.authDao().getByUserId(user.userId)!!
                oldUser = user.toUser(oldUser)
                authDao.updateUser(oldUser)

                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
                database.groupDao().deleteAll()
                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }
            }
            .map { true }
            .subscribeOn(Schedulers.io())

    /**
     * Sends the full list of store ids for the current user. The answer is merged, and consents
     * and groups are replaced.
     */
    fun updateUserStores(storeIds: List<Long>): Single<Boolean> =
        getCurrentUser()
            .map {
                UpdateUserStoresRequest(
                    userId = it.userId!!,
                    store = storeIds
                )
            }
            .flatMap {
                service.updateUserStores(it)
            }
            .doOnSuccess { user ->
                var oldUser = database.authDao().getByUserId(user.userId)!!
                oldUser = user.toUser(oldUser)
                authDao.updateUser(oldUser)

                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
                database.groupDao().deleteAll()
                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }
            }
            .map { true }
            .subscribeOn(Schedulers.io())


    // Stores the fetched user locally first, then merges the full profile into it
    fun loadUserConsents(userId: String): Single<List<Consent>> {
        // Unlike the overload without arguments, this needs no current user in the database. The
        // row saved first is the one getByUserId then reads, so the merge has a base. Groups and
        // consents are replaced afterwards, and the converted consents are emitted.
        return service.getUserProfile(userId)
            .map { user ->
                database.authDao().saveUser(User(userId = user.userId, phoneNumber = user.msn))
                var old = database.authDao().getByUserId(user.userId)
                old = user.toUser(old!!)
                database.authDao().updateUser(old)
                database.groupDao().deleteAll()
                user.userGroups.forEach {
                    database.groupDao().saveGroup(it.toGroup())
                }
                database.consentDao().deleteAndInsertInTransaction(user.toConsentList())
                return@map user.consents.map { it.toConsent() }
            }.subscribeOn(Schedulers.io())
    }
}
