/*
 * Creates and injects both presenters of CouponsFragment for Moxy. getPresenterFields returns one
 * field descriptor per injected property. Each descriptor's providePresenter builds its presenter
 * from the fragment, and bind writes the result back into the matching lateinit field.
 */
package com.app.main

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import com.zalnetia.core.screens.main.CouponsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `CouponsFragment$$PresentersBinder` : moxy.PresenterBinder<CouponsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CouponsFragment>> {
        // Capacity 2 matches the two descriptors added below, one for each @InjectPresenter
        // property on the fragment.
        val presenters = ArrayList<PresenterField<in CouponsFragment>>(2)
        presenters.add(
            PresenterBinder()
        )
        presenters.add(
            DealsRedeemPresenterBinder()
        )
        return presenters
    }

    inner class PresenterBinder : PresenterField<Any>(
        "presenter",
        null,
        CouponsPresenter::class.java
    ) {

        override fun bind(target: Any?, presenter: MvpPresenter<*>?) {
            (target as CouponsFragment).presenter = presenter as CouponsPresenter
        }

        override fun providePresenter(delegateTarget: Any?): MvpPresenter<*> {
            val target: CouponsFragment = delegateTarget as CouponsFragment
            // Reads the fragment's abstract sectionId, so a subclass must have it readable by the
            // time the presenter is created; the repository comes from the Koin root scope.
            return CouponsPresenter(
                sectionId = target.sectionId,
                contentRepository = target.getKoin().rootScope.get<ContentRepository>()
            )
        }
    }

    inner class DealsRedeemPresenterBinder : PresenterField<Any> (
        "dealsRedeemPresenter",
        null,
        DealsRedeemPresenter::class.java
    )
    {
        override fun bind(target: Any?, presenter: MvpPresenter<*>?) {
            (target as CouponsFragment).dealsRedeemPresenter = presenter as DealsRedeemPresenter
        }

        override fun providePresenter(delegateTarget: Any?): MvpPresenter<*> {
            val target: CouponsFragment = delegateTarget as CouponsFragment
            // This presenter takes nothing from the fragment; it is fetched whole from the Koin
            // root scope.
            return target.getKoin().rootScope.get<DealsRedeemPresenter>()
        }
    }
}
