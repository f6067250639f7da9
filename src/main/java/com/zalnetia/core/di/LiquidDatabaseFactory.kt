/*
 * Produces the LiquidDatabase for Koin by first initializing the database companion with the
 * Application found in the scope and only then asking that companion for its database.
 */
package com.zalnetia.core.di

import android.app.Application
import com.zalnetia.core.db.LiquidDatabase
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiquidDatabaseFactory : Function2<Scope, DefinitionParameters, LiquidDatabase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LiquidDatabase {
        val companion = LiquidDatabase.Companion
        companion.initialize(
                try {
                    scope.get<Application>()
                } catch (e: Exception) {
                    // Any failure of the Application lookup is replaced by Koin's missing-context
                    // error, so getDatabase is never reached without initialize having run.
                    throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
                }
        )

        return companion.getDatabase()
    }
}
