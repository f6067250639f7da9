/*
 * Tells Moxy to create the generated RegistrationFragmentView state class as
 * RegistrationPresenter's view state.
 */
package com.zalnetia.core.narvesenLatvia.screens.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `RegistrationFragmentView$$State`()
}
