package com.zalnetia.core.di

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.promo.PromosPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a PromosPresenter. The Long is taken from the scope by type alone, and parameters are
 * ignored.
 */
internal object PromosPresenterFactory : Function2<Scope, DefinitionParameters, PromosPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PromosPresenter =
        PromosPresenter(
            scope.get<Long>(),
            scope.get<ContentRepository>(),
        )
}
