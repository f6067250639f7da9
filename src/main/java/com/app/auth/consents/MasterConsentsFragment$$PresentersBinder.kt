/*
 * Lets Moxy inject the fragment's presenter field. The binder lists exactly one field, whose
 * presenter is resolved by class from Koin's root scope with no qualifier or parameters and is
 * then cast and assigned in bind.
 */
package com.app.auth.consents

import com.zalnetia.core.screens.consents.MasterConsentsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `MasterConsentsFragment$$PresentersBinder` : moxy.PresenterBinder<MasterConsentsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MasterConsentsFragment>> {
        val presenterFields = mutableListOf<PresenterField<in MasterConsentsFragment>>()
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    /**
     * This inner class shares its simple name with moxy.PresenterBinder, the outer class's base,
     * which the file always refers to by its full name.
     */
    inner class PresenterBinder : PresenterField<MasterConsentsFragment>(
        "presenter",
        null,
        MasterConsentsPresenter::class.java) {

        override fun bind(`object`: MasterConsentsFragment, presenter: MvpPresenter<*>) {
            `object`.presenter = presenter as MasterConsentsPresenter
        }

        override fun providePresenter(`object`: MasterConsentsFragment): MvpPresenter<*> {
            return `object`.getKoin().rootScope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterConsentsPresenter::class.java), null, null)
        }
    }
}
