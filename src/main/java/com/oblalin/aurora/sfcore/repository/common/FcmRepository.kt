/*
 * Sends the device's push token to the notifications endpoint through an asynchronous Retrofit
 * call whose outcome is only logged, with no retry.
 */
package com.oblalin.aurora.sfcore.repository.common

import app.prefs.UserPrefs
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/** Registers this device's push token with the server, on the signed-in user's base URL. */
class FcmRepository {

    interface FcmService {
        @POST("v1/notifications/fcm-token")
        fun registerToken(@Body body: requests.SendFcmTokenRequest): Call<ResponseBody>
    }

    /**
     * Built lazily, so the base URL is read at the first registerToken call and kept for this
     * instance; a missing trailing slash is added.
     */
    private val service: FcmService by lazy {
        val url = UserPrefs.getBaseUrl()
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(FcmService::class.java)
    }

    fun registerToken(token: String) {
        service.registerToken(requests.SendFcmTokenRequest(token))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Any HTTP reply, error codes included, lands here and is only logged with its
                    // status; network failures go to onFailure.
                    Logger.log("PushNotification", "token registered: " + response.code())
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Logger.logException(t)
                }
            })
    }
}
