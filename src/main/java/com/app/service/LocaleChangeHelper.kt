/*
 * Resolves MainPresenter from the Koin root scope, deferring the lookup until the presenter is
 * first read.
 */
package com.app.service

import com.zalnetia.core.screens.main.MainPresenter
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

class LocaleChangeHelper : KoinComponent {
    private val rootScope: Scope = getKoin().rootScope
    val presenter: MainPresenter by lazy { return@lazy rootScope.get<MainPresenter>() }
}
