/*
 * Gives Moxy CordovaActivity's single presenter field. providePresenter builds a
 * ServicesPresenter, and bind casts it into the activity's presenter property.
 */
package com.app.narvesenLatvia.main.cordova

import com.zalnetia.core.narvesenLatvia.repository.ServicesRepository
import com.zalnetia.core.narvesenLatvia.screens.cordova.ServicesPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `CordovaActivity$$PresentersBinder` : moxy.PresenterBinder<CordovaActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CordovaActivity>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<CordovaActivity>("presenter", null, ServicesPresenter::class.java) {
        override fun bind(target: CordovaActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ServicesPresenter
        }

        override fun providePresenter(delegateTarget: CordovaActivity): MvpPresenter<*> {
            val target = delegateTarget

            // Both get calls take their type from the parameter they fill, so each resolves from
            // the root scope whatever that constructor expects. A new ServicesRepository is made
            // for every presenter.
            return ServicesPresenter(
                    target.getKoin().rootScope.get(),
                    ServicesRepository(target.getKoin().rootScope.get())
            )
        }
    }
}
