/*
 * Moxy view contract that adds one command telling the screen whether the user is authorized.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface UnauthorizedUserView : BaseView {

    fun showUser(userAuthorized: Boolean)

}
