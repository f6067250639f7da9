package com.zalnetia.core.di

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.orders.OrdersPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The Long is matched by type with no qualifier. It always comes from the scope, never from
 * parameters.
 */
internal object OrdersPresenterFactory : Function2<Scope, DefinitionParameters, OrdersPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrdersPresenter =
        OrdersPresenter(
            scope.get<Long>(),
            scope.get<ContentRepository>(),
        )
}
