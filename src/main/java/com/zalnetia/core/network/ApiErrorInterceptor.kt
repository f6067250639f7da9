/*
 * Converts failed HTTP responses into exceptions thrown from the OkHttp chain when their JSON body
 * holds a non-blank status code. If the body cannot be parsed or has no such code, the failed
 * response is passed back to the caller as it is.
 */
package com.zalnetia.core.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalnetia.api.models.ErrorResponse
import com.zalnetia.core.BuildConfig
import com.zalnetia.core.db.LiquidDatabase
import okhttp3.Interceptor
import okhttp3.Response

internal class ApiErrorInterceptor(private val dataBase: LiquidDatabase) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            var errorResponse: ErrorResponse? = null
            try {
                // peekBody reads a copy of the body, so the original stays unread for a caller
                // that gets this response back.
                errorResponse = Gson().fromJson(response.peekBody(Long.MAX_VALUE).charStream(), ErrorResponse::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
            val code = errorResponse?.status?.code
            if (!code.isNullOrBlank()) {
                response.close()
                // In the three listed build flavors, status code "8" first clears the local
                // database and then raises NoUserException. Every other case in any flavor raises
                // ApiException with the HTTP code and the parsed status.
                if (!(BuildConfig.FLAVOR == "circlek"
                        || BuildConfig.FLAVOR == "sunshineg"
                        || BuildConfig.FLAVOR == "sprinttank")
                ) {
                    throw ApiException(response.code, errorResponse!!.status!!)
                } else if (errorResponse?.status?.code == "8") { // carts: the user is no longer known
                    dataBase.clearData()
                    throw NoUserException()
                } else throw ApiException(response.code, errorResponse!!.status!!)
            }
        }
        return response
    }
}
