/*
 * Creates a StoresPresenter for Koin with its one constructor argument resolved by type from the
 * scope; the definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.registration.StoresPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoresPresenterFactory : Function2<Scope, DefinitionParameters, StoresPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StoresPresenter =
        StoresPresenter(
                scope.get()
        )
}
