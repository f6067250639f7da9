/*
 * Creates a StatisticsRepository from the service and database looked up by type in the Koin
 * scope; definition parameters are ignored.
 */
package com.zalnetia.core.di

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.StatisticsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatisticsRepositoryDefinition : Function2<Scope, DefinitionParameters, StatisticsRepository> {
    /**
     * Every invoke constructs a new repository instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatisticsRepository =
        StatisticsRepository(
            scope.get<ZalneTiaService>(),
            scope.get<LiquidDatabase>(),
        )
}
