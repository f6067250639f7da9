/*
 * Builds a MainPresenter for Koin, resolving both constructor arguments by type from the scope in
 * declaration order; definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.main.MainPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainPresenterFactory : Function2<Scope, DefinitionParameters, MainPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MainPresenter =
        MainPresenter(
                scope.get(),
                scope.get()
        )
}
