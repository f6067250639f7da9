package com.zalnetia.core.di

import com.zalnetia.core.screens.deals.DealsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The section id is the first definition parameter; the repository is looked up in the scope.
 */
internal object DealsPresenterFactory : Function2<Scope, DefinitionParameters, DealsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DealsPresenter =
        DealsPresenter(
                params.get(0),
                scope.get()
        )
}
