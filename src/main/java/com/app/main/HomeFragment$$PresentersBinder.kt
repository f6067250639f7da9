/*
 * Gives Moxy HomeFragment's two presenter fields, "presenter" and "ratingPresenter". For each
 * field, providePresenter hands creation to the fragment's own provide function, and bind casts
 * the result into the matching property.
 */
package com.app.main

import com.zalnetia.core.screens.main.HomePresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binds HomeFragment's two presenters; each is created by the fragment's own @ProvidePresenter
 * function.
 */
class `HomeFragment$$PresentersBinder` : moxy.PresenterBinder<HomeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in HomeFragment>> {
        // Capacity 2 matches the two fields added below, and the list keeps that order.
        val presenters = ArrayList<PresenterField<in HomeFragment>>(2)
        presenters.add(PresenterBinder())
        presenters.add(RatingPresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<HomeFragment>("presenter", null, HomePresenter::class.java) {

        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter stored under this tag is not a
            // HomePresenter.
            target.presenter = presenter as HomePresenter
        }

        override fun providePresenter(delegated: HomeFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    inner class RatingPresenterBinder : PresenterField<HomeFragment>("ratingPresenter", null, RatingPresenter::class.java) {

        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            target.ratingPresenter = presenter as RatingPresenter
        }

        override fun providePresenter(delegated: HomeFragment): MvpPresenter<*> = delegated.provideRatingPresenter()
    }
}
