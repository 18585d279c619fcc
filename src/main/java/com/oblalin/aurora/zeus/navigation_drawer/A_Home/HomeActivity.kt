package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import app.model.api.ApiResponse
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The zeus home screen in its shortest form: the host of the zeus detail screens, with the file
 * and content services they call.
 */
open class HomeActivity : NavigationDrawerActivity() {

    /** The zeus file calls. */
    interface FileApi {
        /** A file's details: {status, message, result: file}. */
        @GET("v1/files/{fileId}/details")
        fun getFileDetails(@Path("fileId") fileId: String?, @QueryMap params: Map<String, String>): Call<FileResponse>

        /** Likes or unlikes a file: body {id, action: "like"|"unlike", provider}; {status, result: file}. */
        @POST("v1/files/{fileId}/like")
        fun likeFile(@Path("fileId") fileId: String?, @Body params: Map<String, @JvmSuppressWildcards String?>): Call<ApiResponse>
    }

    /** The file service; the screens read its replies as FileResponse. */
    class FileService(private val api: FileApi) {
        @Suppress("UNCHECKED_CAST")
        fun getFileDetails(fileId: String?, params: Map<String, String?>): Call<Any> =
            api.getFileDetails(fileId, params.filterValues { it != null }.mapValues { it.value!! }) as Call<Any>
    }

    /** The content service (likes); the screens read its replies as ApiResponse. */
    class ContentService(private val api: FileApi) {
        @Suppress("UNCHECKED_CAST")
        fun getLikeUnlikeContent(params: Map<String, String?>): Call<Any> = api.likeFile(params["id"], params) as Call<Any>
    }

    private val fileApi: FileApi by lazy {
        app.network.di.RetrofitFactory(com.oblalin.aurora.commons.utils.CommonUtils, javax.inject.Provider { okhttp3.OkHttpClient() }, 4).get()
            .create(FileApi::class.java)
    }

    val fileService: FileService by lazy { FileService(fileApi) }

    val contentService: ContentService by lazy { ContentService(fileApi) }
}
