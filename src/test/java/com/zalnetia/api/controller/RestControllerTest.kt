/*
 * Runs the Retrofit service built by RestController against a stub server, with no app around it,
 * to check request signing. A request signed with the server's own salt is served and parsed,
 * while one signed with any other salt gets a 401.
 */
package com.zalnetia.api.controller

import com.zalnetia.api.utils.getSHA256Digest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import stubserver.LoyaltyServer

class RestControllerTest {

    private val server = LoyaltyServer()
    /**
     * Port 0 lets the system choose a free port; start returns the base URL that every service in
     * this class is built on.
     */
    private val url = server.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun signedRequestIsAcceptedAndParsed() {
        val salt = LoyaltyServer.appSalt()
        val service = RestController(OkHttpClient(), url, salt).getService()

        val user = service.initializeApp("device-1", "lv-LV").blockingGet()
        val answer = service.sendPinToUser(user.userId, "37120000001").blockingGet()

        assertEquals("SmsSent", answer.status)
        val headers = server.lastRequest("POST", "pin").getAsJsonObject("Headers")
        val timestamp = headers.get("X-Liquid-Timestamp").asString
        // The expected signature is the SHA-256 of the timestamp, user id, phone number and salt
        // joined in that order.
        assertEquals((timestamp + user.userId + "37120000001" + salt).getSHA256Digest(),
                headers.get("X-Liquid-Signature").asString)
    }

    @Test
    fun requestSignedWithAnotherSaltIsRefused() {
        val service = RestController(OkHttpClient(), url, "another salt").getService()

        val error = runCatching { service.initializeApp("device-1", "lv-LV").blockingGet() }.exceptionOrNull()

        assertTrue(error is HttpException && error.code() == 401)
    }
}
