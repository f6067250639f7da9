/*
 * Builds an OkHttp client whose application interceptors run in the order they are added. The
 * connectivity check therefore runs before the error mapping, and with no network the error
 * interceptor is never reached. The client also gets 30-second connect and read timeouts and a
 * disk cache.
 */
package com.zalnetia.core.network

import android.content.Context
import com.zalnetia.core.db.LiquidDatabase
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 10 × 1024 × 1024 = 10,485,760 bytes for the response cache kept in the app's cache directory.
 */
private const val cacheSizeBytes = 10L * 1024 * 1024 //10 mb
private val logInterceptor = HttpLoggingInterceptor().apply {
    level = HttpLoggingInterceptor.Level.BODY
}
fun createOkHttpClient(
    context: Context,
    dataBase: LiquidDatabase
): OkHttpClient {
    val builder = OkHttpClient.Builder()

    // 1) Network checker
    builder.interceptors().add(NetworkCheckerInterceptor(context))

    // 2) Api error interceptor
    builder.interceptors().add(ApiErrorInterceptor(dataBase))

    builder.apply {
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        // 3) Set cache size
        cache(Cache(context.cacheDir, cacheSizeBytes))
    }
    return builder.build()
}
