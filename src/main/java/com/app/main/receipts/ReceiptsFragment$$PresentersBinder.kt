/*
 * Gives Moxy ReceiptsFragment's single presenter field. providePresenter looks up a
 * ReceiptPresenter, and bind casts it into the fragment's lateinit presenter.
 */
package com.app.main.receipts

import com.zalnetia.core.screens.receipt.ReceiptPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

/**
 * Binds ReceiptsFragment's "presenter"; the presenter is the Koin factory's, with its repositories
 * from the root scope.
 */
class `ReceiptsFragment$$PresentersBinder` : moxy.PresenterBinder<ReceiptsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ReceiptsFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<ReceiptsFragment>("presenter", null, ReceiptPresenter::class.java) {

        override fun bind(target: ReceiptsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ReceiptPresenter
        }

        /**
         * The lookup passes no qualifier or parameters, so the root-scope definition of
         * ReceiptPresenter decides whether each call yields a new or shared instance.
         */
        override fun providePresenter(target: ReceiptsFragment): MvpPresenter<*> =
            target.getKoin().rootScope.get<ReceiptPresenter>()
    }
}
