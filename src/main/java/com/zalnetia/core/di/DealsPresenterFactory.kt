package com.zalnetia.core.di

import com.zalnetia.core.screens.deals.DealsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both dependencies are looked up in the scope passed to invoke.
 */
internal object DealsPresenterFactory : Function2<Scope, DefinitionParameters, DealsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DealsPresenter =
        DealsPresenter(
                scope.get(),
                scope.get()
        )
}
