/*
 * Supplies Koin with a RatingPresenter whose two constructor arguments are both looked up by type
 * in the scope; definition parameters play no part.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.rating.RatingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RatingPresenterFactory : Function2<Scope, DefinitionParameters, RatingPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RatingPresenter =
        RatingPresenter(
                scope.get(),
                scope.get()
        )
}
