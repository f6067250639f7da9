/*
 * Moxy binder that creates the MapPresenter for ReviewsNearFragment, building it with a
 * StoreRepository from Koin's root scope, and assigns it to the fragment's presenterMap field. It
 * reports this field together with the fields from the ReviewsFragment binder, so the parent's
 * presenters are still created and bound.
 */
package com.app.main.rating.reviews

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.map.MapPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `ReviewsNearFragment$$PresentersBinder` : PresenterBinder<ReviewsNearFragment>() {

    inner class PresenterMapBinder : PresenterField<ReviewsNearFragment>(
        "presenterMap",
        null,
        MapPresenter::class.java
    ) {
        override fun bind(target: ReviewsNearFragment, presenter: MvpPresenter<*>) {
            target.presenterMap = presenter as MapPresenter
        }

        override fun providePresenter(delegateTag: ReviewsNearFragment): MvpPresenter<*> {
            val target = delegateTag
            return MapPresenter(
                target.getKoin().rootScope.get<StoreRepository>()
            )
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ReviewsNearFragment>> {
        // The capacity of 1 is only an initial size, and the list grows when the parent's fields
        // are added.
        return ArrayList<PresenterField<in ReviewsNearFragment>>(1).apply {
            add(PresenterMapBinder())
            addAll(`ReviewsFragment$$PresentersBinder`().presenterFields)
        }
    }
}
