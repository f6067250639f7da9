/*
 * Tells Moxy how to create and inject the fragment's presenter. getPresenterFields reports a
 * single field for the property named "presenter". Moxy calls providePresenter when it needs a new
 * instance and then bind to assign that instance to the fragment.
 */
package com.app.main.activities

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `CouponsForActionFragment$$PresentersBinder` :
    moxy.PresenterBinder<CouponsForActionFragment>() {
    inner class PresenterBinder :
        PresenterField<CouponsForActionFragment>(
            "presenter",
            null,
            CouponsForActionPresenter::class.java
        ) {
        override fun bind(target: CouponsForActionFragment, presenter: MvpPresenter<*>) {
            target.presenter =
                presenter as CouponsForActionPresenter
        }

        override fun providePresenter(target: CouponsForActionFragment): MvpPresenter<*> {
            // Reads sectionId and actionSectionId from the fragment when the presenter is created,
            // so subclasses must already return valid ids at that point. The ContentRepository
            // comes from Koin's root scope with no qualifier or parameters.
            return CouponsForActionPresenter(
                target.sectionId,
                target.actionSectionId,
                target.getKoin().rootScope.get<ContentRepository>(
                    ContentRepository::class,
                    null,
                    null
                )
            )
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CouponsForActionFragment>> {
        val presenters: MutableList<PresenterField<in CouponsForActionFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
