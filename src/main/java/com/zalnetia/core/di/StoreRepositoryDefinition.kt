/*
 * Creates the StoreRepository that ProfileStoresPresenterFactory also looks up, using the service
 * and database taken by type from the Koin scope.
 */
package com.zalnetia.core.di

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.StoreRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoreRepositoryDefinition : Function2<Scope, DefinitionParameters, StoreRepository> {
    /**
     * Definition parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StoreRepository =
        StoreRepository(
            scope.get<ZalneTiaService>(),
            scope.get<LiquidDatabase>(),
        )
}
