/*
 * Connects MyPageFragment to its ProfilePresenter for the moxy library. The one field entry
 * returned by getPresenterFields builds the presenter from an AuthRepository resolved by Koin, and
 * bind then stores it in the fragment's presenter property.
 */
package com.app.narvesenLatvia.profile

import com.zalnetia.core.narvesenLatvia.screens.main.ProfilePresenter
import com.zalnetia.core.repository.AuthRepository
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `MyPageFragment$$PresentersBinder` : moxy.PresenterBinder<MyPageFragment>() {
    inner class PresenterBinder : PresenterField<MyPageFragment>(
        "presenter",
        null,
        ProfilePresenter::class.java
    ) {
        override fun bind(target: MyPageFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(delegateView: MyPageFragment): MvpPresenter<*> {
            // Koin's get resolves AuthRepository from the fragment's Koin context and throws if no
            // definition is registered.
            return ProfilePresenter(delegateView.get<AuthRepository>())
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MyPageFragment>> {
        return mutableListOf(PresenterBinder())
    }
}
