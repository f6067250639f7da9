/*
 * Builds a ContactUsPresenter for Koin by resolving both constructor arguments by type from the
 * scope, in declaration order; the definition parameters are not read.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.main.contact.ContactUsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactUsPresenterFactory : Function2<Scope, DefinitionParameters, ContactUsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ContactUsPresenter =
        ContactUsPresenter(
                scope.get(),
                scope.get()
        )
}
