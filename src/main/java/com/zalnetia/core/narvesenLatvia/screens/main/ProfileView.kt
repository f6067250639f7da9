/*
 * Declares the profile screen's own view methods and the Moxy strategy that decides how each is
 * replayed to views that attach later.
 */
package com.zalnetia.core.narvesenLatvia.screens.main

import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation default to run-once delivery.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ProfileView : BaseView {
    // view command methods
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun initConsents(consents: List<Consent>)

    /**
     * Only the latest user is kept for a re-attached view.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showUser(user: User)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showGroups(groups: List<Group>)

    /**
     * Group toggle results and opening points status run once and are not replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun groupUpdated(enabled: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openPointsStatus()
}
