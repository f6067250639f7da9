/*
 * Keeps loyalty-points data for the current user in the local database: load methods fetch from
 * the service and overwrite the matching tables, and the LiveData getters expose those tables to
 * observers. The fire-and-forget loaders subscribe themselves and discard their results. The
 * loadSingle variants and sharePoints return Singles that do nothing until the caller subscribes.
 * Several methods resolve the user through authDao, and every request built from a User
 * dereferences userId with !!, so a null id fails that request.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.PointsIssuesModel
import com.zalnetia.api.models.PointsProgramModel
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.request.SharePointsRequest
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetPointsIssuesResponse
import com.zalnetia.api.models.response.GetPointsProgramResponse
import com.zalnetia.api.models.response.SharePointsResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toCouponsList
import com.zalnetia.core.db.model.toPoints
import com.zalnetia.core.db.model.toPointsIssue
import com.zalnetia.core.db.model.toSectionsList
import com.zalnetia.core.model.Sections
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Provides access to the program characteristics of loyalty points.
 */
class PointsRepository(private val service: ZalneTiaService, private val database: LiquidDatabase) {

    companion object {
        /**
         * Passed as the third argument of every getPointsProgram call, by both
         * loadPointsProgramByPeriod and fetchPointsProgram.
         */
        const val PERIOD_NUMBER = 12
    }

    private fun loadContentForUser(onSuccess: () -> Unit, user: User) {
        // This has no subscribeOn of its own, so the request is subscribed on the thread where
        // currentUser emitted.
        service.getContent(user.userId!!)
            .doOnSuccess { saveContent(it, onSuccess) }
            .subscribe({ onContentSaved(it) }, { onContentFailed(onSuccess, it) })
    }

    private fun saveContent(response: GetContentResponse, onSuccess: () -> Unit) {
        // This runs inside doOnSuccess, so both tables are replaced before the subscriber sees the
        // response. An exception here goes to onContentFailed, which still calls onSuccess.
        database.sectionDao()
            .deleteAndInsertInTransaction(response.toSectionsList())
        database.couponDao()
            .deleteAndInsertInTransaction(response.toCouponsList())
        // Reached only after both writes succeed. On a failed request onContentFailed calls it
        // instead, so callers are notified either way.
        onSuccess()
    }

    private fun onContentSaved(response: GetContentResponse) {}

    /**
     * Holds the currentUser stream started by loadContent so that a later call can dispose it. The
     * inner getContent requests are not stored here.
     */
    private var contentSubscription: Disposable? = null

    private fun onContentFailed(onSuccess: () -> Unit, e: Throwable) {
        onSuccess()
    }

    private fun savePointsIssues(response: GetPointsIssuesResponse) {
        database.pointsIssuesDao()
            .deleteAndInsertInTransaction(response.points.map(PointsIssuesModel::toPointsIssue))
    }

    private fun savePointsProgram(response: GetPointsProgramResponse) {
        database.pointsProgramDao()
            .deleteAndInsertInTransaction(response.points.map(PointsProgramModel::toPoints))
    }

    private fun fetchPointsIssues(user: User): Single<GetPointsIssuesResponse> {
        return service.getPointsIssues(user.userId!!)
    }

    private fun savePointsIssuesAndReturn(response: GetPointsIssuesResponse): GetPointsIssuesResponse {
        savePointsIssues(response)
        return response
    }

    private fun savePointsProgramAndReturn(response: GetPointsProgramResponse): GetPointsProgramResponse {
        savePointsProgram(response)
        return response
    }

    private fun fetchPointsProgram(periodType: String, user: User): Single<GetPointsProgramResponse> {
        return service.getPointsProgram(user.userId!!, periodType, PERIOD_NUMBER)
    }

    private fun requestSharePoints(
        points: Int,
        phoneNumber: String,
        user: User,
    ): Single<SharePointsResponse> {
        return service.sharePoints(SharePointsRequest(user.userId!!, points, phoneNumber))
    }

    private fun onPointsIssuesLoaded(response: GetPointsIssuesResponse) {}

    /**
     * Public entry that forwards to the private handler, whose body is empty.
     */
    fun onPointsIssues(response: GetPointsIssuesResponse) = onPointsIssuesLoaded(response)

    private fun onPointsIssuesFailed(e: Throwable) {}

    private fun onPointsProgramLoaded(response: GetPointsProgramResponse) {}

    private fun onPointsProgramFailed(e: Throwable) {}

    private fun tierStatusOf(it: com.zalnetia.api.models.PointsTierStatusModel) = it

    private fun sharePointsResultOf(it: SharePointsResponse) = it

    fun getPointsIssues(): LiveData<List<PointsIssue>> = database.pointsIssuesDao().getAll()

    fun getPointsProgramByPeriodType(periodType: String): LiveData<List<PointsProgram>> {
        return database.pointsProgramDao().getAllByPeriod(periodType)
    }

    fun getUserPointBalance(): LiveData<Coupon> {
        // The balance is the coupon stored under the Points section number, which saveContent
        // writes from the getContent response.
        return database.couponDao().getPointsCoupon(Sections.Points.number)
    }

    /**
     * Loads the content available for the current user from the server.
     * [onSuccess] is also called when the request fails.
     */
    fun loadContent(onSuccess: () -> Unit = {}) {
        // Disposing first keeps only one currentUser subscription alive across repeated calls.
        contentSubscription?.dispose()
        contentSubscription = database.authDao().currentUser()
            .doOnNext {
                // Every emission of currentUser starts a new content request, so a change of user
                // reloads the content. If userId is null, the exception thrown here reaches the
                // empty error handler and ends the stream without notice.
                loadContentForUser(onSuccess, it)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    fun loadPointsIssues(userId: String) {
        service.getPointsIssues(userId)
            .doOnSuccess {
                // Saved on the io thread before the empty success handler runs, so observers see
                // the result only through getPointsIssues.
                savePointsIssues(it)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onPointsIssuesLoaded(it) },
                { onPointsIssuesFailed(it) }
            )
    }

    fun loadPointsProgramByPeriod(userId: String, periodType: String) {
        service.getPointsProgram(userId, periodType, PERIOD_NUMBER)
            .doOnSuccess {
                // The table is replaced before the empty success handler runs, so the result is
                // seen only through getPointsProgramByPeriod.
                savePointsProgram(it)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onPointsProgramLoaded(it) },
                { onPointsProgramFailed(it) })
    }

    fun loadSinglePointsIssues(): Single<GetPointsIssuesResponse> {
        // Nothing is read or requested until the caller subscribes, and the user comes from
        // authDao rather than from a parameter.
        return database.authDao().getCurrentUser()
            .flatMap {
                fetchPointsIssues(it)
            }
            .map {
                // Because the save happens in map, the caller gets the response only after the
                // table is replaced, and a database error becomes the Single's error.
                savePointsIssuesAndReturn(it)
            }
            .subscribeOn(Schedulers.io())
    }

    fun loadSinglePointsProgramByPeriod(periodType: String): Single<GetPointsProgramResponse> {
        // Same chain as loadSinglePointsIssues: the current user, then the request, then the table
        // replace before emitting.
        return database.authDao().getCurrentUser()
            .flatMap { fetchPointsProgram(periodType, it) }
            .map { savePointsProgramAndReturn(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Load tier status for the given user ID.
     */
    fun loadTierStatus(userId: String): Single<com.zalnetia.api.models.PointsTierStatusModel> {
        // The response is passed through unchanged and nothing is stored locally.
        return service.getPointsTierStatus(userId)
            .map { tierStatusOf(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Shares points with the given phone number.
     */
    fun sharePoints(points: Int, phoneNumber: String): Single<SharePointsResponse> {
        // Sharing writes nothing to the database. The response reaches the caller unchanged, and a
        // null userId fails the Single.
        return database.authDao().getCurrentUser()
            .flatMap { requestSharePoints(points, phoneNumber, it) }
            .map { sharePointsResultOf(it) }
            .subscribeOn(Schedulers.io())
    }
}
