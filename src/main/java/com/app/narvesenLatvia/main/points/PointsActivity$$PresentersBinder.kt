/*
 * Supplies the presenter for PointsActivity. getPresenterFields returns a one-entry list
 * describing the presenterPoint field. That entry's providePresenter builds a PointsPresenter from
 * the PointsRepository and AuthRepository found in Koin's root scope, and its bind stores the
 * presenter on the activity.
 */
package com.app.narvesenLatvia.main.points

import com.zalnetia.core.narvesenLatvia.screens.points.PointsPresenter
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.PointsRepository

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `PointsActivity$$PresentersBinder` : PresenterBinder<PointsActivity>() {
    public override fun getPresenterFields(): List<PresenterField<in PointsActivity>> {
        val list = ArrayList<PresenterField<in PointsActivity>>(1)
        list.add(PresenterPointBinder())
        return list
    }

    inner class PresenterPointBinder : PresenterField<PointsActivity>("presenterPoint", null, PointsPresenter::class.java) {
        override fun providePresenter(delegate: PointsActivity): MvpPresenter<*> {
            // Both repositories are looked up in the root scope with no qualifier and no
            // parameters, so a PointsPresenter always gets the root-scope instances.
            return PointsPresenter(delegate.getKoin().rootScope.get(PointsRepository::class, null, null), delegate.getKoin().rootScope.get(AuthRepository::class, null, null))
        }

        override fun bind(delegate: PointsActivity, o: MvpPresenter<*>) {
            // The cast relies on the presenter being the PointsPresenter built by providePresenter
            // above.
            delegate.presenterPoint = (o as PointsPresenter)
        }

    }

}
