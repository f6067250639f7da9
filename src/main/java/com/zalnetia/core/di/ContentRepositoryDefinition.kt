/*
 * Creates a ContentRepository from the service and database looked up by type in the Koin scope,
 * ignoring definition parameters.
 */
package com.zalnetia.core.di

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.ContentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContentRepositoryDefinition : Function2<Scope, DefinitionParameters, ContentRepository> {
    /**
     * Argument order follows the ContentRepository constructor: service first, then database.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContentRepository =
        ContentRepository(
            scope.get<ZalneTiaService>(),
            scope.get<LiquidDatabase>(),
        )
}
