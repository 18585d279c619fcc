package com.oblalin.aurora.zeus.network

import com.google.gson.JsonObject
import config.AppConfigResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url
import socketurl.WebSocketUrlResponse

/**
 * The zeus (type 2) REST service: verify-domain at sign-in, alert dismissal, the notification
 * socket URL, the app config and file downloads.
 */
interface RestAPIInterface {

    /** Asks which instance and app type serve the e-mail's domain; the url is given in full. */
    @POST
    fun verifyLoginDomain(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>, @Header("uniqueId") uniqueId: String): Call<JsonObject>

    /** The sign-in stand-in: the verified e-mail gets the session's token and ids. */
    @POST("v1/auth/sign-in")
    fun signIn(@Body params: Map<String, @JvmSuppressWildcards Any?>): Call<JsonObject>

    @PUT("v1/alerts/{alertId}/status")
    fun alertDismissApi(@Body params: Map<String, @JvmSuppressWildcards Any?>, @Path("alertId") alertId: String): Call<Any>

    @GET("v1/notifications/socket-url")
    fun getWebSocketUrl(): Call<WebSocketUrlResponse>

    @GET("v1/app/config")
    fun getAppConfig(): Call<AppConfigResponse>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
