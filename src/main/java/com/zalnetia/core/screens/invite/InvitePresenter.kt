/*
 * Drives the invite screen. On first attach it starts loading content and shows the stored
 * section. On invite it sends an invite for a phone number and shows the returned SMS. A content
 * load failure sends the view to registration, and invite errors go to the shared handler.
 */
package com.zalnetia.core.screens.invite

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class InvitePresenter(
        val sectionId: Long,
        val inviteRepository: InviteRepository,
        val contentRepository: ContentRepository
) : BasePresenter<InviteView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // scheduleDirect posts the navigation to the main thread, whatever thread onError runs on.
        contentRepository.loadContent(
                onError = {
                    AndroidSchedulers.mainThread().scheduleDirect { viewState.goToRegistration() }
                }
        )
        viewState.showSectionData(contentRepository.getSection(sectionId))
    }

    fun onInviteClicked(phoneNumber: String) {
        disposeOnStop(inviteRepository.invite(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { sms ->
                            viewState.showSms(sms)
                            // Recorded only after a successful response, using the same number
                            // that was invited.
                            inviteRepository.inviteIsSent(phoneNumber)
                        },
                        {
                            defaultErrorHandler(it)
                        }
                ))
    }
}
