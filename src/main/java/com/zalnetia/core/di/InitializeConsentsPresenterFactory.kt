/*
 * Supplies Koin with an InitializeConsentsPresenter whose only constructor argument is looked up
 * by type in the given scope; nothing is taken from the definition parameters.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.consents.InitializeConsentsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InitializeConsentsPresenterFactory : Function2<Scope, DefinitionParameters, InitializeConsentsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): InitializeConsentsPresenter =
            InitializeConsentsPresenter(
                    scope.get()
            )
}
