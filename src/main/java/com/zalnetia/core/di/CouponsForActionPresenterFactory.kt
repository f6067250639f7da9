package com.zalnetia.core.di

import com.zalnetia.core.screens.main.CouponsForActionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Three scope lookups, each typed by its constructor position; any missing definition aborts
 * construction.
 */
internal object CouponsForActionPresenterFactory : Function2<Scope, DefinitionParameters, CouponsForActionPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CouponsForActionPresenter =
            CouponsForActionPresenter(
                    scope.get(),
                    scope.get(),
                    scope.get()
            )
}
