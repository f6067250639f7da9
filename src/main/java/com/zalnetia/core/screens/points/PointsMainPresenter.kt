/*
 * Drives the points screen: refresh() fetches the user profile twice, once to ask the points
 * repository for the monthly program and once to fetch the tier status, which is pushed to the
 * view state on the main thread. All three subscriptions are tied to disposeOnStop, and their
 * errors go to defaultErrorHandler.
 */
package com.zalnetia.core.screens.points

import com.zalnetia.core.model.PeriodType
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.PointsRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class PointsMainPresenter(val pointsRepository: PointsRepository, val authRepository: AuthRepository) : BasePresenter<PointsMainView>() {

    private fun loadPointsProgram() {
        authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userProfile ->
                    pointsRepository.loadPointsProgramByPeriod(userProfile.userId!!, PeriodType.Months.periodType)
                }, defaultErrorHandler).disposeOnStop()
    }

    /**
     * The tier request runs inside the profile callback because it needs userId, so its inner
     * subscription is registered for disposal only after the profile has arrived.
     */
    private fun loadTierStatus() {
        authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userProfile ->
                    pointsRepository.loadTierStatus(userProfile.userId!!)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ tierStatus ->
                                viewState.showTierStatus(tierStatus)
                            }, defaultErrorHandler).disposeOnStop()
                }, defaultErrorHandler).disposeOnStop()
    }

    fun refresh() {
        loadPointsProgram()
        loadTierStatus()
    }

    override fun detachView(view: PointsMainView?) {
        super.detachView(view)
        onDestroyView()
    }

}
