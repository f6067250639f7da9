/*
 * Drives the points screen. Each attach starts a content load and a points-issues load, then
 * pushes the user's balance. When the issues load succeeds, the monthly points program and the
 * issue list are pushed on the main thread.
 */
package com.zalnetia.core.narvesenLatvia.screens.points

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

    override fun attachView(view: PointsView) {
        super.attachView(view)
        refresh()
        viewState.showUserBalance(pointsRepository.getUserPointBalance())
    }

    private fun showData() {
        viewState.showPointsProgramByMonth(pointsRepository
            .getPointsProgramByPeriodType(PeriodType.Months.periodType))
        viewState.showPointsIssues(pointsRepository.getPointsIssues())
    }

    fun refresh() {
        // Posting through scheduleDirect keeps the progress update on the main thread, whichever
        // thread runs the load callback.
        pointsRepository.loadContent { AndroidSchedulers.mainThread().scheduleDirect { viewState.showProgress(false) } }
        loadPointsIssues()
    }

    private fun loadPointsIssues() {
        pointsRepository.loadSinglePointsIssues()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showData() },
                getDefaultErrorHandler()
            )
            .disposeOnStop()
    }

}
