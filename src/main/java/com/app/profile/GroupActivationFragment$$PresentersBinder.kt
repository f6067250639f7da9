/*
 * Lets Moxy fill the presenter field of GroupActivationFragment. getPresenterFields gives Moxy one
 * PresenterField tagged "presenter" with no presenter id. Moxy asks providePresenter for an
 * instance and passes it to bind, which casts it and stores it in the fragment's lateinit field.
 */
package com.app.profile

import com.zalnetia.core.screens.profile.GroupActivationPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `GroupActivationFragment$$PresentersBinder` : moxy.PresenterBinder<GroupActivationFragment>() {
    inner class PresenterBinder :
            PresenterField<GroupActivationFragment>(
                    "presenter",
                    null,
                    GroupActivationPresenter::class.java
            ) {
        override fun bind(target: GroupActivationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GroupActivationPresenter
        }

        override fun providePresenter(delegateTarget: GroupActivationFragment): MvpPresenter<*> {
            // Resolved from Koin's root scope with no qualifier and no parameters, so a missing
            // definition makes Koin throw here.
            return delegateTarget.getKoin().rootScope.get(GroupActivationPresenter::class, null, null)
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GroupActivationFragment>> {
        val presenters: MutableList<PresenterField<in GroupActivationFragment>> =
                ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
