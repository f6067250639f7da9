package com.zalnetia.core.di

import com.zalnetia.core.screens.main.CouponsForActionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Section id and action section id are the first two definition parameters; the repository is
 * looked up in the scope.
 */
internal object CouponsForActionPresenterFactory : Function2<Scope, DefinitionParameters, CouponsForActionPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CouponsForActionPresenter =
            CouponsForActionPresenter(
                    params.get(0),
                    params.get(1),
                    scope.get()
            )
}
