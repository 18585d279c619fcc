/*
 * Builds one of three objects by kind: a Retrofit on a fixed host, an OkHttpClient with timeouts
 * and logging, or a SearchRepository. Each kind casts the two providers to different types, so the
 * provider pair must match the kind, or get() throws ClassCastException. Only kinds 0 and 1 have
 * companion creators; the repository kind is reachable only through the constructor.
 */
package app.network.di

import appcontext.AppContextHolder
import com.oblalin.aurora.enterprise_search.repository.SearchRepository
import com.oblalin.aurora.networking.api_services.ZeusApiService
import dagger.internal.Factory
import app.interceptor.BaseLoggingInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import com.oblalin.aurora.commons.utils.CommonUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory for creating service instances; [kind] selects which one is built.
 */
class ServiceFactory(
    private val module: Any,
    private val clientProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    /**
     * Kind 0 builds a Retrofit, 1 an OkHttpClient, and any other value a SearchRepository. The
     * provider types follow the kind. For 0, the first provider yields a BaseLoggingInterceptor and the
     * second a builder. For 1 the order is reversed, and otherwise both yield a ZeusApiService.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> provideDefaultRetrofit()
            1 -> provideOkHttpClient()
            else -> provideSearchRepository()
        }
    }

    // ====== DEFAULT RETROFIT ======
    private fun provideDefaultRetrofit(): Retrofit {
        val baseInterceptor = clientProvider.get() as BaseLoggingInterceptor
        val builder = secondProvider.get() as OkHttpClient.Builder
        // Redirect following, the interceptor and the 60-second timeouts all go on the builder
        // before build(), which fixes them for the returned client.
        builder.followRedirects(true)
        builder.addInterceptor(baseInterceptor)
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        val client = builder.build()
        // A host with no path is accepted without a trailing slash, because the parsed URL's path
        // is "/".
        return Retrofit.Builder()
            .baseUrl("https://home.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    // ====== SEARCH ======
    private fun provideSearchRepository(): SearchRepository {
        val apiCore = clientProvider.get() as ZeusApiService
        val apiZeus = secondProvider.get() as ZeusApiService
        // apiMode 1 selects the service from the first provider. Every other value, including 0,
        // selects the second provider's service.
        return if (AppContextHolder.instance.apiMode == 1) {
            SearchRepository(apiCore)
        } else {
            SearchRepository(apiZeus)
        }
    }

    private fun provideOkHttpClient(): OkHttpClient {
        val builder = clientProvider.get() as OkHttpClient.Builder
        // The order of these builder calls does not matter, but all of them must come before
        // build().
        val loggingInterceptor = secondProvider.get() as BaseLoggingInterceptor
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        builder.addInterceptor(loggingInterceptor)
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun createRetrofitFactory(module: CommonUtils, clientProvider: Provider<*>, secondProvider: Provider<*>): ServiceFactory {
            return ServiceFactory(module, clientProvider, secondProvider, 0)
        }

        @JvmStatic
        fun createClientFactory(module: CommonUtils, clientProvider: Provider<*>, secondProvider: Provider<*>): ServiceFactory {
            return ServiceFactory(module, clientProvider, secondProvider, 1)
        }
    }
}
