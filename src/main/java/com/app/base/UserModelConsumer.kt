/*
 * Rx success consumer that delivers each emitted UserModel to the given EnterPinPresenter's
 * onUserModel.
 */
package com.app.base

import com.zalnetia.api.models.UserModel
import com.zalnetia.core.screens.pin.EnterPinPresenter
import io.reactivex.functions.Consumer

class UserModelConsumer(private val presenter: EnterPinPresenter) : Consumer<UserModel> {

    override fun accept(t: UserModel) {
        presenter.onUserModel(t)
    }
}
