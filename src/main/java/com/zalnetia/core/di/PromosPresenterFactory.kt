package com.zalnetia.core.di

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.promo.PromosPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a PromosPresenter. The section id is the first definition parameter; the repository
 * comes from the scope.
 */
internal object PromosPresenterFactory : Function2<Scope, DefinitionParameters, PromosPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PromosPresenter =
        PromosPresenter(
            parameters.get(0),
            scope.get<ContentRepository>(),
        )
}
