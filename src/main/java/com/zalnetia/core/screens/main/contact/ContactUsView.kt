/*
 * Moxy view contract for the contact screen, adding a one-shot command that receives the current
 * user's profile.
 */
package com.zalnetia.core.screens.main.contact

import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ContactUsView : BaseView {
    fun setUserInfo(userInfo: User)
}
