/*
 * Gives Moxy the single presenter field of ProfileFragment, under the tag "presenter":
 * providePresenter creates the instance and bind stores it in the fragment's presenter property.
 */
package com.app.profile

import com.zalnetia.core.screens.profile.ProfilePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `ProfileFragment$$PresentersBinder`: moxy.PresenterBinder<ProfileFragment>() {
    
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val list: MutableList<PresenterField<in ProfileFragment>> = ArrayList<PresenterField<in ProfileFragment>>(1)
        list.add(PresenterBinder())
        return list
    }


    inner class PresenterBinder : PresenterField<ProfileFragment>("presenter",null, ProfilePresenter::class.java) {

        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(target: ProfileFragment): MvpPresenter<*> {
            // The instance comes from Koin's root scope, so how long it lives depends on that
            // scope's definition rather than on the fragment.
            return target.getKoin().rootScope.get<ProfilePresenter>()
        }
    }
}
