/*
 * Fails each request early with NoNetworkException when Utils reports no network. Otherwise the
 * request is passed down the chain unchanged.
 */
package com.zalnetia.core.network

import android.content.Context
import com.zalnetia.core.utils.Utils
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkCheckerInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (Utils.isNetworkAvailable(context)) {
            return chain.proceed(chain.request())
        } else {
            throw NoNetworkException()
        }
    }
}
