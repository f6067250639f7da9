/*
 * Builds a CountryPresenter for Koin, resolving its single constructor argument by type from the
 * scope; the definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.invite.CountryPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryPresenterFactory : Function2<Scope, DefinitionParameters, CountryPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CountryPresenter =
        CountryPresenter(
                scope.get()
        )
}
