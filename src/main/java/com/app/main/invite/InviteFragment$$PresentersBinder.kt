/*
 * Lets Moxy create and attach InviteFragment's presenter through one presenter field tagged
 * "presenter". Moxy calls providePresenter to build the InvitePresenter and bind to store it in
 * the fragment's lateinit field.
 */
package com.app.main.invite

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.invite.InvitePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `InviteFragment$$PresentersBinder` : moxy.PresenterBinder<InviteFragment>() {

    inner class PresenterBinder : PresenterField<InviteFragment>(
        "presenter", null, InvitePresenter::class.java
    ) {
        override fun bind(
            target: InviteFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as InvitePresenter
        }

        /**
         * The fragment's sectionId and both repositories are read from the fragment and its Koin
         * container each time this builds a presenter.
         */
        override fun providePresenter(target: InviteFragment): MvpPresenter<*> =
            InvitePresenter(
                target.sectionId,
                target.getKoin().get<InviteRepository>(),
                target.getKoin().get<ContentRepository>()
            )
    }

    override fun getPresenterFields(): MutableList<PresenterField<in InviteFragment>> = mutableListOf(
        PresenterBinder()
    )
}
