package com.oblalin.aurora.utility.attachment.repository

import app.prefs.UserPrefs
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.common_models.GetUploadedToken
import io.reactivex.Observable
import media.MediaParams
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.Call
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The video service's calls of a chunked upload: an upload token, each chunk, the media entry, the
 * entry's content (the joined chunks) and the video category; on the signed-in user's base URL.
 */
class UploadVideoRepository : KalturaBaseRepository() {

    interface VideoService {
        @POST("api_v3/service/uploadtoken/action/add")
        fun addUploadToken(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<GetUploadedToken>

        @Multipart
        @POST
        fun uploadChunk(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>, @Part file: MultipartBody.Part): Call<JsonObject>

        @POST("api_v3/service/media/action/add")
        fun addEntry(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body entry: JsonObject): Call<MediaParams>

        @POST("api_v3/service/media/action/addContent")
        fun addContent(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body resource: JsonObject): Call<MediaParams>

        @POST("v1/videos/category")
        fun addVideoToCategory(@Body body: RequestBody): Call<JsonObject>
    }

    private val service: VideoService by lazy {
        val url = UserPrefs.getBaseUrl()
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(VideoService::class.java)
    }

    fun getKalturaUploadToken(params: Map<String, Any>): Observable<GetUploadedToken> = rx(service.addUploadToken(params))

    /** Sends a chunk to the upload URL's path and query on the base URL (the video service stands there). */
    fun uploadVideo(url: String, params: Map<String, Any?>, file: MultipartBody.Part): Observable<JsonObject> {
        val target = url.toHttpUrl()
        val relative = target.encodedPath.removePrefix("/") + (target.encodedQuery?.let { "?$it" } ?: "")
        return rx(service.uploadChunk(relative, params, file))
    }

    fun getKalturaAddEntry(params: Map<String, Any>, entry: JsonObject): Observable<MediaParams> = rx(service.addEntry(params, entry))

    fun getKalturaAddContent(params: Map<String, Any>, resource: JsonObject): Observable<MediaParams> = rx(service.addContent(params, resource))

    fun addVideoToCategory(json: String): Observable<JsonObject> =
        rx(service.addVideoToCategory(json.toRequestBody("application/json".toMediaType())))

    /** Runs the call when subscribed; a failed or empty reply is an error. */
    private fun <T : Any> rx(call: Call<T>): Observable<T> = Observable.fromCallable {
        val response = call.execute()
        response.body() ?: throw java.io.IOException("video service: HTTP ${response.code()}")
    }
}
