/*
 * Supplies the presenter for MapFragment's injected field through the Moxy framework. It declares
 * one field, builds a MapPresenter on demand with a StoreRepository taken from the Koin root
 * scope, and binds the result by assigning it to the fragment's presenter property.
 */
package com.app.narvesenLatvia.main.map

import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.map.MapPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `MapFragment$$PresentersBinder` : moxy.PresenterBinder<MapFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MapFragment>> {
        val presenters = ArrayList<PresenterField<in MapFragment>>(1)

        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<MapFragment>(
            "presenter",
            null,
            MapPresenter::class.java) {
        override fun bind(target: MapFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever builds a MapPresenter.
            target.presenter = presenter as MapPresenter
        }

        override fun providePresenter(target: MapFragment): MvpPresenter<*> =
                MapPresenter(target.getKoin().rootScope.get(StoreRepository::class, null, null)
                )
    }
}
