/*
 * Creates a ProfileStoresPresenter from two repositories looked up by type in the Koin scope,
 * without reading definition parameters.
 */
package com.zalnetia.core.di

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import com.zalnetia.core.screens.profile.ProfileStoresPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileStoresPresenterFactory : Function2<Scope, DefinitionParameters, ProfileStoresPresenter> {
    /**
     * StoreRepository comes first and AuthRepository second, matching the presenter constructor's
     * parameter order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileStoresPresenter =
        ProfileStoresPresenter(
            scope.get<StoreRepository>(),
            scope.get<AuthRepository>(),
        )
}
