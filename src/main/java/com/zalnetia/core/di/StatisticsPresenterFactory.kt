/*
 * Creates a StatisticsPresenter for Koin, with each of its two dependencies resolved by type from
 * the given scope; the definition parameters are left unread.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.rating.StatisticsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatisticsPresenterFactory : Function2<Scope, DefinitionParameters, StatisticsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StatisticsPresenter =
        StatisticsPresenter(
                scope.get(),
                scope.get()
        )
}
