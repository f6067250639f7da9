/*
 * Creates an InviteRepository from the service and database looked up by type in the Koin scope;
 * definition parameters are unused.
 */
package com.zalnetia.core.di

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.InviteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InviteRepositoryDefinition : Function2<Scope, DefinitionParameters, InviteRepository> {
    /**
     * The scope must already be able to supply both dependencies when this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InviteRepository =
        InviteRepository(
            scope.get<ZalneTiaService>(),
            scope.get<LiquidDatabase>(),
        )
}
