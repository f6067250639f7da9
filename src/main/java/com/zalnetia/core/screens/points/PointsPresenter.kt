/*
 * Runs the points screen. On the first attach it starts a refresh and hands the view LiveData for
 * monthly points programs and points issues. Every attach reloads content and sends the user
 * balance again. Loads that need the user first fetch the profile, then ask the points repository
 * to load data for that user's id.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.core.model.PeriodType
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class PointsPresenter(
    val pointsRepository: PointsRepository,
    val authRepository: AuthRepository
) : BasePresenter<PointsView>() {

    /**
     * Moxy calls this once per presenter, so the refresh and the LiveData handover happen only
     * once, not on every reattach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()

        viewState.showPointsProgramByMonth(pointsRepository.getPointsProgramByPeriodType(PeriodType.Months.periodType))
        viewState.showPointsIssues(pointsRepository.getPointsIssues())
    }

    fun refresh() {
        // The progress is hidden only in the success callback, and the hide is posted to the main
        // thread before viewState is touched.
        pointsRepository.loadContent(
            onSuccess = {
                AndroidSchedulers.mainThread().scheduleDirect { viewState.showProgress(false) }
            }
        )

        loadPointsIssues()
        loadPointsProgram()
    }

    /**
     * The progress is shown before the request, and the success branch hides it again before
     * showing the success message.
     */
    fun sharePoints(points: Int, phoneNumber: String) {
        viewState.showProgress(true)
        pointsRepository.sharePoints(points, phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showProgress(false)
                viewState.showSuccessMessage()
            }, getDefaultErrorHandler())
            .disposeOnStop()
    }

    /**
     * This runs on every attach, including a reattach after a configuration change, so the balance
     * is sent to each new view.
     */
    override fun attachView(view: PointsView?) {
        super.attachView(view)

        pointsRepository.loadContent()
        viewState.showUserBalance(pointsRepository.getUserPointBalance())
    }

    private fun loadPointsIssues() {
        // The profile supplies the userId that the repository load needs, so profile.userId must
        // be set when the profile arrives.
        authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                pointsRepository.loadPointsIssues(profile.userId!!) },
                getDefaultErrorHandler()
            ).disposeOnStop()
    }

    fun loadPointsProgram() {
        authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                pointsRepository.loadPointsProgramByPeriod(profile.userId!!, PeriodType.Months.periodType) },
                getDefaultErrorHandler()
            ).disposeOnStop()
    }
}
