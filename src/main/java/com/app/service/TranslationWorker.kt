/*
 * WorkManager job that has TranslationRepository check the configured translation URL against a
 * local translation file, and on a true result reloads Translations for the current language. The
 * repository is taken from Koin at construction, so Koin must be started before WorkManager
 * creates this worker.
 */
package com.app.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.repository.TranslationRepository
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.Translations
import com.zalnetia.translation.createTranslationFile
import org.koin.core.KoinComponent
import java.io.IOException

class TranslationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    private val repository = getKoin().rootScope.get<TranslationRepository>()

    @Throws(IOException::class)
    override fun doWork(): Result = when {
        // A false result becomes Result.failure, so WorkManager does not retry; an IOException
        // thrown here leaves doWork uncaught.
        repository.checkTranslation(coreConf.translationUrl, applicationContext.createTranslationFile()) -> {
            Translations.init(applicationContext, Utils.getLanguage(applicationContext))
            Result.success()
        }
        else -> Result.failure()
    }
}
