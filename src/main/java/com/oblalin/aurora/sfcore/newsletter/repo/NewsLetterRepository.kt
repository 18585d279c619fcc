/*
 * Each public method returns a cold flow that does its work when collected and emits at most one
 * state. The three network methods go through call(), which runs the request synchronously with
 * execute(), so collection belongs on a background dispatcher because Android forbids network on
 * the main thread. The service is built from the saved base URL on first use and kept for the
 * repository's life.
 */
package com.oblalin.aurora.sfcore.newsletter.repo

import app.prefs.UserPrefs
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData
import com.oblalin.aurora.commons.model.news_letter.NewsLetterEventRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import uistate.ErrorState
import uistate.NewsletterState
import uistate.SuccessState

/**
 * The newsletter of a link or push (its HTML), its open events and the reading-time polling, on the
 * signed-in user's base URL; the polling rows are kept in the core database. Each flow emits one
 * state: SuccessState with the server's "result" (or the rows), or ErrorState.
 */
class NewsLetterRepository {

    interface NewsLetterService {
        @GET("v1/newsletters/{newsletterId}")
        fun getNewsLetter(@Path("newsletterId") newsletterId: String): Call<JsonObject>

        @POST("v1/newsletters/events")
        fun pushEvent(@Body request: NewsLetterEventRequest): Call<JsonObject>

        @POST("v1/newsletters/polling")
        fun sendPollingData(@Body data: JsonObject): Call<JsonObject>
    }

    private val service: NewsLetterService by lazy {
        val url = UserPrefs.getBaseUrl()
        // Retrofit rejects a base URL that does not end in '/', so one is appended: "…/api"
        // becomes "…/api/", and relative paths such as "v1/newsletters/events" resolve under it.
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(NewsLetterService::class.java)
    }

    fun getNewsLetterData(newsletterId: String): Flow<NewsletterState> = flow { emit(call(service.getNewsLetter(newsletterId))) }

    fun pushNewsletterOpenEvent(request: NewsLetterEventRequest): Flow<NewsletterState> = flow { emit(call(service.pushEvent(request))) }

    fun sendNewsletterPollingData(data: JsonObject): Flow<NewsletterState> = flow { emit(call(service.sendPollingData(data))) }

    fun insertNewPollingData(rows: List<NewsletterPollingData>): Flow<NewsletterState> = flow {
        // The insert runs before the emit; if it throws, nothing is emitted and the exception
        // reaches the collector.
        AppDatabase.getInstance(AppContextHolder.appContext).getDBQueriesDao().insertNewsletterPollingData(rows)
        emit(SuccessState(rows, null))
    }

    private fun call(call: Call<JsonObject>): NewsletterState = try {
        val response = call.execute()
        val body = response.body()
        // A body without "result" is passed on whole. A 2xx reply with no body is an error too: a
        // 204 gives "HTTP 204" with responseCode 204.
        if (response.isSuccessful && body != null) SuccessState(body.get("result") ?: body, null)
        else ErrorState(message = "HTTP " + response.code(), responseCode = response.code())
    } catch (e: Exception) {
        // Connection and parsing failures keep their exception as the throwable.
        ErrorState(message = e.message, throwable = e)
    }
}
