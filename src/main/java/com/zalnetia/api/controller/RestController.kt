/*
 * Turns an injected OkHttp client, base URL and salt into a ready service: Retrofit generates the
 * API from RetrofitAPI, which is then wrapped together with the salt.
 */
package com.zalnetia.api.controller

import com.google.gson.GsonBuilder
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.interfaces.RetrofitAPI
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class RestController(private val httpClient: OkHttpClient, private val baseUrl: String, private val salt: String) {

    /**
     * Every call builds a new Retrofit instance and a new service, so nothing is cached between
     * calls.
     */
    fun getService(): ZalneTiaService {
        // Lenient Gson tolerates slightly malformed JSON in responses.
        val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()

        val api = builder.create(RetrofitAPI::class.java)

        return LiquidBarcodeServiceImpl(api, salt)
    }

}
