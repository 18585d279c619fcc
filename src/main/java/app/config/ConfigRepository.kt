package app.config

import android.content.Context
import app.core.VerifyEventBusModel
import app.core.VerifyEventBusRelay
import app.model.ConfigResponse
import app.api.ApiResponse
import app.settings2.AppUtils
import appcontext.AppContextHolder
import com.oblalin.aurora.networking.api_services.CoreApiServices
import config.AppConfig
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import app.network.BackendSetting
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.WeakHashMap

/**
 * The core app's config calls: the org config (applied by ConfigResponseCallback type 0), the
 * user config (type 1), alert dismissal, email-domain verification and the org logo, which is
 * kept in cacheDir/splash.png. The service follows the session's base URL.
 */
class ConfigRepository private constructor() {

    /** Set by the config callback when the feed switch changed in the last org config. */
    var feedChanged: Boolean = false

    private var serviceBaseUrl: String? = null
    private var service: CoreApiServices? = null

    val apiService: CoreApiServices
        @Synchronized get() {
            val baseUrl = AppUtils.getBaseUrl().let { if (it.endsWith("/")) it else "$it/" }
            if (service == null || baseUrl != serviceBaseUrl) {
                service = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OkHttpClient.Builder().addInterceptor(BackendSetting).build())
                    .build()
                    .create(CoreApiServices::class.java)
                serviceBaseUrl = baseUrl
            }
            return service!!
        }

    /** Loads the org config and applies it. */
    @Suppress("UNCHECKED_CAST")
    fun fetchConfig(context: Context) {
        (apiService.getOrgConfig() as Call<Any>).enqueue(ConfigResponseCallback(this, context, 0))
    }

    /** Loads the signed-in user's config and applies it. */
    @Suppress("UNCHECKED_CAST")
    fun fetchUserConfig(context: Context) {
        (apiService.getUserConfig() as Call<Any>).enqueue(ConfigResponseCallback(this, context, 1))
    }

    /** Checks the email's domain; a successful answer is relayed to the login flow. */
    fun verifyEmail(email: String, uniqueId: String?) {
        val params = WeakHashMap<String, Any?>()
        params["email"] = email
        params["app_type"] = "NATIVE"
        apiService.verifyDomain(VERIFY_DOMAIN_URL, params, uniqueId ?: "").enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                if (response.isSuccessful && response.body() != null && !"error".equals(response.body()!!.status, true)) {
                    if (VerifyEventBusRelay.instance == null) {
                        VerifyEventBusRelay.instance = VerifyEventBusRelay()
                    }
                    VerifyEventBusRelay.instance!!.dispatch(VerifyEventBusModel(email))
                } else {
                    Logger.log("VerifyDomain", "domain check failed: " + response.code())
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                Logger.logException(t)
            }
        })
    }

    /**
     * Sends a site's favourite change (params: siteId, action "addfavorite"/"removefavorite"); a
     * failed call is logged.
     */
    fun updateFavorite(params: WeakHashMap<String, Any?>, favorite: Boolean, siteId: String?) {
        apiService.updateSiteFavorite(HashMap(params)).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                if (!response.isSuccessful) Logger.log("SiteFavorite", "$siteId favorite=$favorite failed: " + response.code())
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                Logger.logException(t)
            }
        })
    }

    /** Remembers a new org logo and downloads it. */
    fun updateLogo(logoUrl: String?) {
        AppConfig.setLogoUrl(logoUrl)
        fetch(logoUrl)
    }

    /** Downloads the logo at path into cacheDir/splash.png. */
    fun fetch(path: String?) {
        if (path.isNullOrBlank()) {
            return
        }
        apiService.downloadFile(path).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body() ?: return
                try {
                    val file = File(AppContextHolder.instance.cacheDir, "splash.png")
                    body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.logException(t)
            }
        })
    }

    companion object {
        const val VERIFY_DOMAIN_URL = "https://api.intranet.example/mobile/verify-domain"

        private val instance = ConfigRepository()

        @JvmStatic
        var isFlagEnabled: Boolean = false

        @JvmStatic
        fun getInstance(): ConfigRepository = instance
    }
}
