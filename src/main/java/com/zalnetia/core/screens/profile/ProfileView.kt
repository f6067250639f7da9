/*
 * Declares the profile screen contract: the latest user, groups and consent list are kept and
 * shown again to a re-attached view, while groupUpdated, like the interface default, is delivered
 * only once.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ProfileView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showGroups(groups: List<Group>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun initConsents(consents: List<Consent>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun groupUpdated(enabled: Boolean)

}
