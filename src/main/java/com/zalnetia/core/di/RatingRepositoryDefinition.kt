/*
 * Creates a RatingRepository from the service alone, looked up by type in the Koin scope; it takes
 * no database and ignores definition parameters.
 */
package com.zalnetia.core.di

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.core.repository.RatingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RatingRepositoryDefinition : Function2<Scope, DefinitionParameters, RatingRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RatingRepository =
        RatingRepository(
            scope.get<ZalneTiaService>(),
        )
}
