/*
 * Builds one of eight Retrofit configurations, chosen by the integer kind fixed at construction
 * and dispatched in get(). Kinds 0 to 3 cast the provider's value to an OkHttpClient.Builder. They
 * take the base URL first from the user session and then from remote config, and add a logging
 * interceptor and, except for kind 1, timeouts before building. Kinds 4 to 7 cast it to an already
 * built OkHttpClient and take the URL from UrlHelper.getBaseUrl(). Because each kind expects a
 * different provider type, a creator and its provider must agree, or the cast throws
 * ClassCastException.
 */
package app.network.di

import adapters.ActionClickListener
import analytics.Analytics
import app.network.logging.LoggingInterceptor
import appcontext.AppContextHolder
import com.google.gson.GsonBuilder
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.networking.interceptor.Level
import config.ConfigStatus
import dagger.internal.Factory
import helpers.UrlHelper
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import logging.AuthLoggingInterceptor
import com.oblalin.aurora.commons.utils.CommonUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession

/**
 * Factory for creating Retrofit instances; [kind] selects which one is built.
 */
class RetrofitFactory(
    private val module: CommonUtils,
    private val clientProvider: Provider<*>,
    private val kind: Int
) : Factory<Retrofit> {
    /**
     * Every value outside 0..6, including negatives, falls through to the Pongo build. A new kind
     * needs a branch here and a provider of the type its builder method casts to.
     */
    override fun get(): Retrofit {
        return when (kind) {
            0 -> forListenerSuite()
            1 -> forNewsletter()
            2 -> forMicroService()
            3 -> forZeus()
            4 -> forBase()
            5 -> forBaseWithCallAdapter()
            6 -> forBaseWithCustomGson()
            else -> forPongo()
        }
    }

    // ====== LISTENER SUITE ======
    private fun forListenerSuite(): Retrofit {
        // Interceptors and timeouts below are added to this same builder object, so a provider
        // that returns one shared builder would receive them again on every call.
        val okHttpClientBuilder = clientProvider.get() as OkHttpClient.Builder
        // An unset session URL is treated as missing
        val sessionUrl = try {
            UserSession.listenerSuiteBaseUrl
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Precedence is a valid session URL, then a valid config value once ConfigStatus is ready,
        // and otherwise the empty string, which selects the hardcoded fallback below.
        var baseUrl: String? = ""
        if (sessionUrl != null && AppUtils.isValid(sessionUrl)) {
            baseUrl = sessionUrl
        } else if (ConfigStatus.isReady()) {
            val configUrl = Analytics.getValue("listenerSuiteAPIURL")
            if (AppUtils.isValid(configUrl)) {
                baseUrl = configUrl
            }
        }
        val url = if (!baseUrl.isNullOrEmpty()) {
            if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
        } else {
            "https://api.suite.example/"
        }
        // Interceptor and timeouts must be set before build(); the built client does not pick up
        // later changes to the builder.
        okHttpClientBuilder.addInterceptor(LoggingInterceptor())
        okHttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(60L, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS)
        val okHttpClient = okHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    // ====== NEWSLETTER ======
    private fun forNewsletter(): Retrofit {
        // Same provider contract as the listener suite: the value must be an OkHttpClient.Builder.
        val okHttpClientBuilder = clientProvider.get() as OkHttpClient.Builder
        // An unset session URL is treated as missing
        val sessionUrl = try {
            UserSession.newsletterBaseUrl
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        var baseUrl = ""
        if (sessionUrl != null && UrlHelper.isValidUrl(sessionUrl)) {
            baseUrl = sessionUrl
        } else if (ConfigStatus.isReady()) {
            val configUrl = Analytics.getValue("newsletterBaseUrl")
            // Validation here uses UrlHelper.isValidUrl, whereas the other service kinds use
            // AppUtils.isValid.
            if (UrlHelper.isValidUrl(configUrl)) {
                // Also stored on the session, for the next build
                UserSession.newsletterBaseUrl = configUrl!!
                baseUrl = configUrl
            }
        }
        if (baseUrl.isNullOrEmpty()) {
            baseUrl = "https://home.example"
        }
        val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
        okHttpClientBuilder.addInterceptor(LoggingInterceptor())
        // Unlike kinds 0, 2 and 3, no timeouts are set on this builder, so the client keeps
        // whatever timeouts the provided builder already had.
        val okHttpClient = okHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    // ====== MICRO SERVICE ======
    private fun forMicroService(): Retrofit {
        val okHttpClientBuilder = clientProvider.get() as OkHttpClient.Builder
        // An unset session URL is treated as missing
        val sessionUrl = try {
            UserSession.microServiceUrl
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        var baseUrl = ""
        if (sessionUrl != null && AppUtils.isValid(sessionUrl)) {
            baseUrl = sessionUrl
        } else if (ConfigStatus.isReady()) {
            val configUrl = Analytics.getValue("simpplrMicroServiceUrl")
            if (AppUtils.isValid(configUrl)) {
                baseUrl = configUrl!!
            }
        }
        // Default used when neither the session nor config yielded a valid URL; a found URL
        // replaces it after slash normalization.
        var url = "https://api.app.example/"
        if (baseUrl.length != 0) {
            url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
        }
        // The interceptor receives the application context from AppContextHolder and BODY level
        // before it is added to the builder.
        val loggingInterceptor = AuthLoggingInterceptor()
        loggingInterceptor.context = AppContextHolder.instance
        val level = Level.BODY
        if (level == null) {
            throw NullPointerException("level == null. Use Level.NONE instead.")
        }
        loggingInterceptor.level = level
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        okHttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(60L, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS)
        val okHttpClient = okHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    // ====== ZEUS ======
    private fun forZeus(): Retrofit {
        val okHttpClientBuilder = clientProvider.get() as OkHttpClient.Builder
        // An unset session URL is treated as missing
        val sessionUrl = try {
            UserSession.zeusMicroServiceUrl
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        var baseUrl = ""
        if (sessionUrl != null && AppUtils.isValid(sessionUrl)) {
            // A trailing "/" is added by the check below only when missing.
            baseUrl = sessionUrl
        } else if (ConfigStatus.isReady()) {
            val configUrl = Analytics.getValue("zeusMicroServiceUrl")
            if (AppUtils.isValid(configUrl)) {
                baseUrl = configUrl!!
            }
        }
        var url = "https://api.app.example/"
        if (baseUrl.length != 0) {
            url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
        }
        // Built the same way as the micro service interceptor, with one difference.
        val loggingInterceptor = AuthLoggingInterceptor()
        loggingInterceptor.context = AppContextHolder.instance
        // Setting this flag is the only difference from forMicroService apart from the session
        // field and config key the URL comes from.
        loggingInterceptor.useAuthorizationHeader = true
        val level = Level.BODY
        if (level == null) {
            throw NullPointerException("level == null. Use Level.NONE instead.")
        }
        loggingInterceptor.level = level
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        okHttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(60L, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS)
        val okHttpClient = okHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    // ====== BASE ======
    private fun forBase(): Retrofit {
        // Here the provider must yield a built OkHttpClient, not a builder, so no interceptor or
        // timeout is added and the client is used as it comes.
        val okHttpClient = clientProvider.get() as OkHttpClient
        val baseUrl = UrlHelper.getBaseUrl()
        return Retrofit.Builder()
            .baseUrl(if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Same as forBase, plus the call adapter factory returned by ActionClickListener.create().
     */
    private fun forBaseWithCallAdapter(): Retrofit {
        val okHttpClient = clientProvider.get() as OkHttpClient
        val baseUrl = UrlHelper.getBaseUrl()
        return Retrofit.Builder()
            .baseUrl(if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ActionClickListener.create())
            .client(okHttpClient)
            .build()
    }

    private fun forBaseWithCustomGson(): Retrofit {
        val okHttpClient = clientProvider.get() as OkHttpClient
        val baseUrl = UrlHelper.getBaseUrl()
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl)
        val gsonBuilder = GsonBuilder()
        // With serializeNulls, Gson writes null fields as explicit JSON nulls instead of omitting
        // them. This is the only difference from forBaseWithCallAdapter.
        gsonBuilder.serializeNulls()
        val gson = gsonBuilder.create()
        return retrofitBuilder
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ActionClickListener.create())
            .client(okHttpClient)
            .build()
    }

    // ====== PONGO ======
    private fun forPongo(): Retrofit {
        val okHttpClient = clientProvider.get() as OkHttpClient
        val baseUrl = UrlHelper.getBaseUrl()
        return Retrofit.Builder()
            .baseUrl((if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl) + "sentiment-ai/") // sentiment base URL
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Creators exist for kinds 0, 2, 3 and 4 only; kinds 1, 5, 6 and 7 are reachable only through
     * the constructor.
     */
    companion object {
        @JvmStatic
        fun createListenerSuite(module: CommonUtils, provider: Provider<*>): RetrofitFactory {
            return RetrofitFactory(module, provider, 0)
        }

        @JvmStatic
        fun createZeus(module: CommonUtils, provider: Provider<*>): RetrofitFactory {
            return RetrofitFactory(module, provider, 3)
        }

        /** The Zeus Retrofit on [clientProvider]'s builder; [configProvider] is not read. */
        @JvmStatic
        fun create(module: Any?, clientProvider: Provider<*>, configProvider: Provider<*>): RetrofitFactory {
            // The module argument is also ignored; CommonUtils is passed in its place.
            return RetrofitFactory(CommonUtils, clientProvider, 3)
        }

        /** The micro service Retrofit on [clientProvider]'s builder; [headersProvider] is not read. */
        @JvmStatic
        fun createWithHeaders(module: Any?, headersProvider: Provider<*>, clientProvider: Provider<*>): RetrofitFactory {
            // The client provider is the third parameter here but the second in the constructor,
            // so callers must pass it in that position.
            return RetrofitFactory(CommonUtils, clientProvider, 2)
        }

        @JvmStatic
        fun createBase(module: CommonUtils, provider: Provider<*>): RetrofitFactory {
            return RetrofitFactory(module, provider, 4)
        }
    }
}
