/*
 * Gives Moxy StoreDetailActivity's single presenter field. providePresenter builds a
 * StorePresenter, and bind casts that presenter into the activity's presenter property.
 */
package com.app.main.map

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.store.StorePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Binds StoreDetailActivity's "presenter"; its StoreRepository comes from the Koin root scope.
 */
class `StoreDetailActivity$$PresentersBinder` : moxy.PresenterBinder<StoreDetailActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StoreDetailActivity>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<StoreDetailActivity>("presenter", null, StorePresenter::class.java) {

        override fun bind(target: StoreDetailActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StorePresenter
        }

        /**
         * Each call constructs a new StorePresenter. Whether the StoreRepository inside it is
         * shared depends on its definition in the root scope, since no qualifier is given.
         */
        override fun providePresenter(target: StoreDetailActivity): MvpPresenter<*> =
            StorePresenter(target.getKoin().rootScope.get<StoreRepository>())
    }
}
