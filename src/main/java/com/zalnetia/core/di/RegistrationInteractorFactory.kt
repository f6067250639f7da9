/*
 * Creates a RegistrationInteractor from the Android Context and AuthRepository, both looked up by
 * type in the Koin scope; definition parameters are ignored.
 */
package com.zalnetia.core.di

import android.content.Context
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.registration.RegistrationInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegistrationInteractorFactory : Function2<Scope, DefinitionParameters, RegistrationInteractor> {
    /**
     * The scope needs a Context definition for this lookup to succeed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationInteractor =
        RegistrationInteractor(
            scope.get<Context>(),
            scope.get<AuthRepository>(),
        )
}
