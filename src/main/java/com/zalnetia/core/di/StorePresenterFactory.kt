/*
 * Builds a StorePresenter for Koin, resolving its single constructor argument by type from the
 * scope; the definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.store.StorePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StorePresenterFactory : Function2<Scope, DefinitionParameters, StorePresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StorePresenter =
        StorePresenter(
                scope.get()
        )
}
