/*
 * Drives the invite screen through two flows. On first view attach it starts a content load and
 * hands the view the section data for sectionId. On an invite click it requests an SMS template
 * for the phone number, shows it, and then records that number as invited. Both subscriptions go
 * through disposeOnStop and deliver their results on the Android main thread.
 */
package com.zalnetia.core.narvesenLatvia.screens.invite

import android.util.Log

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class InvitePresenter(val sectionId: Long,
                      val inviteRepository: InviteRepository,
                      val contentRepository: ContentRepository) : BasePresenter<InviteView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        disposeOnStop(contentRepository.loadSingleContent().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, defaultErrorHandler))
        Log.e("MY TAG", "loadSingleContent in InvitePresenter (onFirstViewAttach)")
        // getSection is called right away and does not wait for the load started above; the view
        // gets the LiveData, not a finished list.
        viewState.showSectionData(contentRepository.getSection(sectionId))
    }


    fun onInviteClicked(phoneNumber: String) {
        disposeOnStop(inviteRepository.inviteWithResponse(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // inviteIsSent runs only after the response arrives and showSms has
                            // been called. A failed request goes to defaultErrorHandler, so the
                            // number is not recorded.
                            with(viewState) {
                                showSms(it)
                                inviteRepository.inviteIsSent(phoneNumber)
                            }
                        },
                        defaultErrorHandler))
    }
}
