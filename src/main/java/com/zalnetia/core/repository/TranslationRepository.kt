/*
 * Keeps translation JSON files on disk current with the server through Retrofit calls that block
 * the caller's thread. checkTranslation asks whether the file changed and, on a fresh 200, hands
 * off to downloadTranslation, which writes the body via saveTranslation.
 */
package com.zalnetia.core.repository

import android.content.Context
import com.google.gson.JsonObject
import com.zalnetia.api.interfaces.ZalneTiaService
import java.io.File

class TranslationRepository(private var service: ZalneTiaService, private val appContext: Context) {

    private fun saveTranslation(context: Context, data: JsonObject?, file: File) {
        // A null or empty body returns without touching the file, so the older translation stays
        // while the download still reports success.
        if (data == null || data.size() == 0) {
            return
        }
        if (file.exists())
            file.delete()
        file.createNewFile()
        file.writeText(data.toString())
    }

    fun checkTranslation(url: String, file: File): Boolean {
        val response = service.checkTranslationFile(url).execute()
        if (response.isSuccessful) {
            // OkHttp leaves networkResponse null for a cache-only answer, so neither code matches
            // and the method returns false.
            val responseCode = response.raw().networkResponse?.code
            if (responseCode == 200) {
                return downloadTranslation(url, file)
            }
            if (responseCode == 304) {
                return true
            }
        }
        return false
    }

    fun downloadTranslation(url: String, file: File): Boolean {
        val response = service.getTranslationFile(url).execute()
        if (response.isSuccessful) {
            val responseCode = response.raw().networkResponse?.code
            if (responseCode == 200) {
                saveTranslation(appContext, response.body(), file)
                return true
            }
            return responseCode == 304
        }
        return false
    }
}
