/*
 * Supplies Koin with a StoreStatisticsPresenter whose only dependency is looked up by type in the
 * given scope; nothing comes from the definition parameters.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoreStatisticsPresenterFactory : Function2<Scope, DefinitionParameters, StoreStatisticsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StoreStatisticsPresenter =
        StoreStatisticsPresenter(
                scope.get()
        )
}
