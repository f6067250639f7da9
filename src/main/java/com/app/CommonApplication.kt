/*
 * Sets up process-wide state when the app starts. It hands one ApplicationConfig to the core and
 * translation modules. For a fixed set of configurations, matched by file name, it also
 * initializes Maps and schedules a periodic background translation job through WorkManager. It
 * then starts Koin with the core module and initializes ThreeTen, LiquidManager and Translations.
 * WorkManager can take its settings from this class through Configuration.Provider, and the
 * current translation language is refreshed whenever the device configuration changes.
 */
package com.app

import android.app.Application
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.app.config.ApplicationConfig
import com.app.service.TranslationWorker
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.MapsInitializer
import com.jakewharton.threetenabp.AndroidThreeTen
import com.zalnetia.core.LiquidManager
import com.zalnetia.core.di.CoreConfiguration
import com.zalnetia.core.di.coreModule
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.TranslationConfiguration.Applegreen
import com.zalnetia.translation.TranslationConfiguration.CarwashUS
import com.zalnetia.translation.TranslationConfiguration.CircleK
import com.zalnetia.translation.TranslationConfiguration.Jordbarpikene
import com.zalnetia.translation.TranslationConfiguration.Maxol
import com.zalnetia.translation.TranslationConfiguration.Narvesen
import com.zalnetia.translation.TranslationConfiguration.NarvesenLatvia
import com.zalnetia.translation.TranslationConfiguration.Puma
import com.zalnetia.translation.TranslationConfiguration.PumaPuerto
import com.zalnetia.translation.TranslationConfiguration.SprintTank
import com.zalnetia.translation.TranslationConfiguration.SunshineG
import com.zalnetia.translation.TranslationConfiguration
import com.zalnetia.translation.Translations
import com.zalnetia.translation.translationWorkOperationId
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class CommonApplication : Application(), Configuration.Provider {

    /**
     * Returns the settings WorkManager uses when it initializes through this provider; the only
     * change from the defaults is logging at VERBOSE level.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.VERBOSE)
            .build()
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-reads the language on every configuration change, such as a locale switch, so
        // Translations.currentLang follows the device while the process keeps running.
        Translations.currentLang = Utils.getLanguage(this)
    }

    override fun onCreate() {
        super.onCreate()
        // One config instance feeds both setup calls below, so the core settings and the
        // translation file name come from the same object.
        val config = ApplicationConfig()
        CoreConfiguration.setConfiguration(config)
        TranslationConfiguration.setTranslation(config.fileName, BuildConfig.FLAVOR)
        // Maps is initialized only when the configured file name equals the file name of one of
        // the listed configurations; any other configuration skips it.
        if (config.fileName == CircleK.fileName ||
            config.fileName == PumaPuerto.fileName ||
            config.fileName == Puma.fileName ||
            config.fileName == SunshineG.fileName ||
            config.fileName == SprintTank.fileName ||
            config.fileName == Jordbarpikene.fileName ||
            config.fileName == Applegreen.fileName ||
            config.fileName == CarwashUS.fileName ||
            config.fileName == Maxol.fileName ||
            config.fileName == CarwashUS.fileName ||
            config.fileName == Narvesen.fileName ||
            config.fileName == NarvesenLatvia.fileName
        ) {
            try {
                //try needs only to catch possible exception
                MapsInitializer.initialize(applicationContext)
            } catch (e: GooglePlayServicesNotAvailableException) {
                // When Play services are unavailable the exception is only printed, and startup
                // continues without Maps.
                e.printStackTrace()
            }
        }

        // The same file-name list gates the background translation job, so only the configurations
        // that initialize Maps also schedule it.
        if (config.fileName == CircleK.fileName ||
            config.fileName == PumaPuerto.fileName ||
            config.fileName == Puma.fileName ||
            config.fileName == SunshineG.fileName ||
            config.fileName == SprintTank.fileName ||
            config.fileName == Jordbarpikene.fileName ||
            config.fileName == Applegreen.fileName ||
            config.fileName == CarwashUS.fileName ||
            config.fileName == Maxol.fileName ||
            config.fileName == CarwashUS.fileName ||
            config.fileName == Narvesen.fileName ||
            config.fileName == NarvesenLatvia.fileName
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Runs TranslationWorker at most once in each 6-hour period, first after a delay of at
            // least one minute, and only while a network connection is available.
            val postWorkRequest =
                PeriodicWorkRequestBuilder<TranslationWorker>(6, TimeUnit.HOURS)
                    .setInitialDelay(1, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            val mWorkManager = WorkManager.getInstance(this)
            // Uses a fixed unique name with REPLACE, so each app start cancels any job already
            // stored under that name and enqueues this one instead of adding a second copy.
            mWorkManager.enqueueUniquePeriodicWork(
                translationWorkOperationId,
                ExistingPeriodicWorkPolicy.REPLACE,
                postWorkRequest
            )
        }
        // Koin is started with coreModule as its only module and receives this application as its
        // Android context.
        startKoin {
            androidContext(this@CommonApplication)
            modules(coreModule)
        }
        AndroidThreeTen.init(this)
        LiquidManager.init(this)
        // Loads translations for the language current at startup; later configuration changes only
        // update Translations.currentLang.
        Translations.init(this, Utils.getLanguage(this))
    }
}
