/*
 * Creates a ConsentsInteractor whose only dependency, the AuthRepository, is looked up by type
 * from the Koin scope; definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.profile.ConsentsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConsentsInteractorFactory : Function2<Scope, DefinitionParameters, ConsentsInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConsentsInteractor =
        ConsentsInteractor(scope.get<AuthRepository>())
}
