/*
 * Builds a ReceiptPresenter for Koin, taking both of its constructor arguments from the scope by
 * type, in declaration order; definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.receipt.ReceiptPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReceiptPresenterFactory : Function2<Scope, DefinitionParameters, ReceiptPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReceiptPresenter =
        ReceiptPresenter(
                scope.get(),
                scope.get()
        )
}
