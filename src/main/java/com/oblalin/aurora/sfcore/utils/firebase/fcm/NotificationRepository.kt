package com.oblalin.aurora.sfcore.utils.firebase.fcm

import app.prefs.UserPrefs
import appcontext.AppContextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.AuthLoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * What a push lacks, fetched from the server with the session's token: the site's about data and
 * a content item's type.
 * Each flow emits once: the JSON answer (null on failure) and the error text (null on success).
 */
class NotificationRepository {

    interface PushLookupService {
        @GET("v1/sites/{siteId}/about")
        fun getSiteAbout(@Path("siteId") siteId: String?): Call<ResponseBody>

        @GET("v1/content/{contentId}/type")
        fun getContentType(@Path("contentId") contentId: String?): Call<ResponseBody>
    }

    private val service: PushLookupService by lazy {
        val url = UserPrefs.getBaseUrl()
        val interceptor = AuthLoggingInterceptor()
        interceptor.context = AppContextHolder.instance
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build()).build().create(PushLookupService::class.java)
    }

    fun getSiteAboutSiteDashboard(siteId: String?): Flow<Pair<JSONObject?, String?>> = flow { emit(fetch(service.getSiteAbout(siteId))) }

    fun getContentType(contentId: String?): Flow<Pair<JSONObject?, String?>> = flow { emit(fetch(service.getContentType(contentId))) }

    private fun fetch(call: Call<ResponseBody>): Pair<JSONObject?, String?> = try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) Pair(JSONObject(body.string()), null)
        else Pair(null, "HTTP " + response.code())
    } catch (e: Exception) {
        Pair(null, e.message)
    }
}
