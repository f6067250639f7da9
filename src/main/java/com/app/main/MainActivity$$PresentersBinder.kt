/*
 * Tells Moxy how to create and attach MainActivity's presenter. getPresenterFields hands Moxy a
 * single field descriptor. Its providePresenter builds a MainPresenter from the ContentRepository
 * and AuthRepository held in Koin's root scope. Its bind then stores the presenter Moxy supplies
 * into the activity's presenter property.
 */
package com.app.main

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.MainPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {

    class PresenterBinder : PresenterField<MainActivity>(
        "presenter", null, MainPresenter::class.java) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateTag: MainActivity): MvpPresenter<*> {
            return MainPresenter(
                delegateTag.getKoin().rootScope.get<ContentRepository>() as ContentRepository,
                delegateTag.getKoin().rootScope.get<AuthRepository>() as AuthRepository)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> = mutableListOf(
        PresenterBinder()
    )
}
