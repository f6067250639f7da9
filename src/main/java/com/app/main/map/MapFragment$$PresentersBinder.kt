/*
 * Registers one Moxy presenter field for MapFragment. The field, named "presenter", is filled with
 * a MapPresenter built from the StoreRepository held in Koin's root scope, and bind assigns it to
 * the fragment's presenter property.
 */
package com.app.main.map

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.map.MapPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `MapFragment$$PresentersBinder` : moxy.PresenterBinder<MapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MapFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<MapFragment>(
        "presenter",
        null,
        MapPresenter::class.java
    ) {
        override fun bind(target: MapFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter coming from providePresenter below, which builds a
            // MapPresenter.
            target.presenter = presenter as MapPresenter
        }

        override fun providePresenter(delegateTarget: MapFragment): MvpPresenter<*> {
            return MapPresenter(delegateTarget.getKoin().rootScope.get<StoreRepository>())
        }

    }

}
