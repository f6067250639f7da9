/*
 * Creates a PointsPresenter for Koin with two dependencies, each resolved by its type from the
 * scope; the definition parameters are left unread.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.points.PointsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PointsPresenterFactory : Function2<Scope, DefinitionParameters, PointsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PointsPresenter =
        PointsPresenter(
                scope.get(),
                scope.get()
        )
}
