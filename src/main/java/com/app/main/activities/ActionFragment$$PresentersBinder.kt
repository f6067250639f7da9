/*
 * Supplies Moxy with the presenter fields for ActionFragment. The first field builds an
 * UnauthorizedUserPresenter from the fragment's context and two objects from the Koin root scope,
 * then assigns it to presenterProfile. The fields from the CouponsForActionFragment binder are
 * appended after it, so the parent's presenters are bound too.
 */
package com.app.main.activities

import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `ActionFragment$$PresentersBinder` : PresenterBinder<ActionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ActionFragment>> {
        val list = ArrayList<PresenterField<in ActionFragment>>(1)
        list.add(PresenterProfileBinder())
        // A new parent binder is created here only to reuse its field list; without this line the
        // inherited presenters would not be injected.
        list.addAll(`CouponsForActionFragment$$PresentersBinder`().presenterFields)
        return list
    }

    inner class PresenterProfileBinder :
            PresenterField<ActionFragment>("presenterProfile", null, UnauthorizedUserPresenter::class.java) {

        override fun bind(target: ActionFragment, presenter: MvpPresenter<*>) {
            target.presenterProfile = presenter as UnauthorizedUserPresenter
        }

        /**
         * context!! throws if the fragment is not attached when Moxy asks for the presenter.
         */
        override fun providePresenter(delegateTag: ActionFragment): MvpPresenter<*> {
            return UnauthorizedUserPresenter(
                delegateTag.context!!,
                delegateTag.getKoin().rootScope.get(),  delegateTag.getKoin().rootScope.get())
        }
    }
}
