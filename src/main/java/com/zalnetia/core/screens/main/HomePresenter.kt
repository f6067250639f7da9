/*
 * Drives the home screen through a Moxy view state. On first attach it shows progress and asks the
 * repository to load content, and on every attach it pushes the current section data and the
 * loyalty image read from the repository. Click handlers only forward to the matching navigation
 * command on the view. refresh repeats the progress, load and show steps in that order.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.core.model.Sections
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import moxy.InjectViewState

@InjectViewState
class HomePresenter(
        val sectionId: Long,
        val contentRepository: ContentRepository) : BasePresenter<HomeView>() {

    /**
     * Moxy calls onFirstViewAttach once per presenter, so progress and the initial load happen
     * once, while attachView below reruns showData on each attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress(true)
        loadData()
    }

    override fun attachView(view: HomeView?) {
        super.attachView(view)
        showData()
    }

    private fun loadData() {
        contentRepository.loadContent()
    }

    /**
     * Reads the repository synchronously, so it shows whatever the repository holds when called,
     * even if loadContent has not finished yet.
     */
    private fun showData() {
        viewState.showSectionData(contentRepository.getSection(sectionId))
        viewState.showLoyaltyImage(contentRepository.getFirstOfSectionWithThumb(Sections.Loyalty.number))
    }

    fun onActionClicked() {
        viewState.openAction()
    }

    fun onCouponClicked(couponId: Long) {
        viewState.openCoupon(couponId)
    }
    fun onLoyaltyClicked(secondLoyaltyId: Long) {
        viewState.openLoyaltySection(secondLoyaltyId)
    }

    fun onRateCoffeeClicked() {
        viewState.openRateCoffee()
    }

    fun onCoffeeReviewClicked() {
        viewState.openCoffeeReview()
    }

    /**
     * loadContent here takes no completion callback, so showData runs immediately after the load
     * is started rather than when it finishes.
     */
    fun refresh(){
        viewState.showProgress(true)
        loadData()
        showData()
    }

    fun showActionSection() {
        viewState.showActionSection(contentRepository.getFirstOfActionSection(Sections.Offers.number))
    }

    fun showActivityDescription() {
        viewState.showActivityDescription(contentRepository.getFirstOfSectionWithDescription(Sections.Loyalty.number))
    }
}
