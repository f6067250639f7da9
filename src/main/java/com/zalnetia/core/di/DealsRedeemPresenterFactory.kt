/*
 * Creates a DealsRedeemPresenter for Koin with its one dependency resolved by type from the given
 * scope; the passed definition parameters play no part.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.deals.DealsRedeemPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DealsRedeemPresenterFactory : Function2<Scope, DefinitionParameters, DealsRedeemPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DealsRedeemPresenter =
        DealsRedeemPresenter(
                scope.get()
        )
}
