package com.zalnetia.core.di

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.orders.OrdersPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The section id is the first definition parameter; the repository is matched by type from the
 * scope.
 */
internal object OrdersPresenterFactory : Function2<Scope, DefinitionParameters, OrdersPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrdersPresenter =
        OrdersPresenter(
            parameters.get(0),
            scope.get<ContentRepository>(),
        )
}
