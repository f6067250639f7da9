/*
 * Binds MainActivity's presenter property for Moxy through one field binder. That binder builds a
 * MainPresenter from two dependencies resolved from Koin's root scope, and bind stores it in the
 * activity.
 */
package com.app.narvesenLatvia.main

import com.zalnetia.core.screens.main.MainPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): List<PresenterField<in MainActivity>> {
        return arrayListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<MainActivity>(
        "presenter",
        null,
        MainPresenter::class.java
    ) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegate: MainActivity): MvpPresenter<*> {
            return MainPresenter(
                delegate.getKoin().rootScope.get(),
                delegate.getKoin().rootScope.get()
            )
        }
    }
}
