package com.oblalin.aurora.zeus.repository

import androidx.lifecycle.LiveData
import app.prefs.UserPrefs
import appcontext.AppContextHolder
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.network.IRestExternalApiService
import logging.AuthLoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession
import java.util.WeakHashMap

/**
 * Base of the zeus repositories: the REST services they call (injected, or built on the session's
 * Zeus URL, else the stored base URL, with the JWT header and renewal of [AuthLoggingInterceptor])
 * and the request entry points that view models call.
 */
abstract class BaseRepository {

    private var service: IRestApiService? = null

    /** Set by the DI component; built on first use otherwise. */
    var apiService: IRestApiService
        get() = service ?: createApiService().also { service = it }
        set(value) {
            service = value
        }

    var externalApiService: IRestExternalApiService? = null

    /** A Retrofit on the session's Zeus URL, else the stored base URL, with Gson and the JWT header and renewal of [AuthLoggingInterceptor]. */
    protected fun zeusRetrofit(): Retrofit.Builder {
        val interceptor = AuthLoggingInterceptor()
        interceptor.context = AppContextHolder.instance
        val url = UserSession.zeusMicroServiceUrl?.takeIf { it.isNotBlank() } ?: UserPrefs.getBaseUrl()
        return Retrofit.Builder()
            .baseUrl(if (!url.endsWith("/")) "$url/" else url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
    }

    private fun createApiService(): IRestApiService =
        zeusRetrofit().addCallAdapterFactory(adapters.ActionClickListener()).build().create(IRestApiService::class.java)

    /** Starts the request named by contentKey and returns the live data its results arrive on. */
    open fun request(contentKey: String?, paramMap: WeakHashMap<String?, Any?>?, body: RequestBody?): LiveData<*>? = null

    @Suppress("UNCHECKED_CAST")
    open fun fetchValue(body: Any?, params: Any?): LiveData<*>? =
        request(null, params as WeakHashMap<String?, Any?>?, body as RequestBody?)

    open fun createLiveData(key: String, map: WeakHashMap<*, *>): LiveData<*>? = null

    var externalRestApi: com.oblalin.aurora.zeus.network.RestAPIInterface? = null

    private var injectedRestApiService: IRestApiService? = null

    /** Set by the DI component; the default service below otherwise. */
    var restApiService: IRestApiService
        get() = injectedRestApiService ?: defaultRestApiService
        set(value) {
            injectedRestApiService = value
        }

    /** The zeus REST service of the start-up sync, on the same URL and interceptor. */
    private val defaultRestApiService: com.oblalin.aurora.zeus.network.IRestApiService by lazy {
        zeusRetrofit().build().create(com.oblalin.aurora.zeus.network.IRestApiService::class.java)
    }

    /** A refused session (401) signs the user out when the caller asks for it. */
    private fun <T> bodyOrNull(response: retrofit2.Response<T>, autoLogoutEnabled: Boolean): T? {
        if (response.code() == 401 && autoLogoutEnabled) {
            if (app.core.LogoutEventRelay.instance == null) {
                app.core.LogoutEventRelay.instance = app.core.LogoutEventRelay()
            }
            app.core.LogoutEventRelay.instance!!.emitLogout()
        }
        return if (response.isSuccessful) response.body() else null
    }

    /** The signed-in person's profile; null when the call fails. */
    suspend fun getUserDetailsFromServer(doPostCall: Boolean, autoLogoutEnabled: Boolean = false): profile.UserProfileResponse? =
        try {
            bodyOrNull(restApiService.getUserDetails(), autoLogoutEnabled)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /** The organisation's settings; null when the call fails. */
    suspend fun getOrgInfoFromServer(doPostCall: Boolean, autoLogoutEnabled: Boolean, repository: BaseRepository): orginfo.OrgInfoResponse? =
        try {
            bodyOrNull(repository.restApiService.getOrgInfo(), autoLogoutEnabled)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /** True when the server accepted the push token. */
    suspend fun sendFcmTokenToServer(repository: BaseRepository, request: requests.SendFcmTokenRequest): Boolean =
        try {
            repository.restApiService.sendFcmToken(request).isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /** Stores the branding splash image as cacheDir/splash.png; null when it could not be had. */
    suspend fun downloadSplashImage(repository: BaseRepository, fileImageUrl: String): java.io.File? =
        download(repository, fileImageUrl, "splash.png")

    /** Stores the org's custom CSS and JS bundle in the cache; null when it could not be had. */
    suspend fun downloadCssAndJs(repository: BaseRepository, fileUrl: String): java.io.File? =
        download(repository, fileUrl, "custom_css_js")

    private suspend fun download(repository: BaseRepository, url: String, name: String): java.io.File? =
        try {
            val body = repository.restApiService.downloadFile(url).takeIf { it.isSuccessful }?.body()
            body?.let { responseBody ->
                val file = java.io.File(AppContextHolder.instance.cacheDir, name)
                responseBody.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /** The update check's answer; null when the call fails. */
    suspend fun checkForAppUpdate(service: com.oblalin.aurora.zeus.network.IRestApiService, map: HashMap<String, Any?>, header: String, repository: BaseRepository): com.google.gson.JsonObject? =
        try {
            service.checkForAppUpdate(header, map).takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
