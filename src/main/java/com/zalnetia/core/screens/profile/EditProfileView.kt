/*
 * Moxy view contract for editing a profile: the shown user is kept for views that attach later,
 * while the minimum age is delivered only once.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface EditProfileView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User)

    fun showMinimumAge(minimumAge: Int)
}
