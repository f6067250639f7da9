/*
 * Creates an AuthRepository by pulling the service and database from the Koin scope; any
 * definition parameters passed in are ignored.
 */
package com.zalnetia.core.di

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.AuthRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthRepositoryDefinition : Function2<Scope, DefinitionParameters, AuthRepository> {
    /**
     * Each dependency is looked up by type from the scope on every call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthRepository =
        AuthRepository(
            scope.get<ZalneTiaService>(),
            scope.get<LiquidDatabase>(),
        )
}
