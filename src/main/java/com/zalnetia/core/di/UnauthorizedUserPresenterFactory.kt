/*
 * Builds an UnauthorizedUserPresenter for Koin from the Android context registered through
 * androidContext(), followed by two further dependencies resolved by type from the same scope;
 * definition parameters are unread.
 */
package com.zalnetia.core.di

import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnauthorizedUserPresenterFactory : Function2<Scope, DefinitionParameters, UnauthorizedUserPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UnauthorizedUserPresenter =
        UnauthorizedUserPresenter(
                scope.androidContext(),
                scope.get(),
                scope.get()
        )
}
