/*
 * A Dagger-style factory whose get() makes one of three network pieces, chosen by kind, as a new
 * object on every call.
 */
package app.network.di

import app.logging.AppHttpLoggingInterceptor
import app.logging.ExternalHttpLoggingInterceptor
import app.network.BackendSetting
import appcontext.AppContextHolder
import dagger.internal.Factory
import okhttp3.OkHttpClient

/**
 * The client module; [kind] selects what get() builds: 0 a new OkHttpClient.Builder, 1 the app's
 * logging interceptor (auth and user-agent headers, token renewal), 2 the external one.
 */
class ClientModule @JvmOverloads constructor(
    private val module: Any? = null,
    private val kind: Int = 0
) : Factory<Any> {

    /**
     * Any kind other than 0 or 1 falls to the external interceptor, e.g. kind 2 or 5.
     */
    override fun get(): Any = when (kind) {
        // The builder already carries BackendSetting, so each client built from it obeys
        // aurora.backend.
        0 -> OkHttpClient.Builder().addInterceptor(BackendSetting)
        1 -> AppHttpLoggingInterceptor()
        else -> ExternalHttpLoggingInterceptor().also { it.context = AppContextHolder.instance }
    }

    /**
     * The creators differ only in kind: create 0; apiService, clientFactory and provideHeaders 1;
     * externalClientFactory and provideConfig 2.
     */
    companion object {
        @JvmStatic
        fun create(module: Any?): ClientModule = ClientModule(module, 0)

        @JvmStatic
        fun apiService(module: Any?): ClientModule = ClientModule(module, 1)

        @JvmStatic
        fun clientFactory(module: Any?): ClientModule = ClientModule(module, 1)

        @JvmStatic
        fun externalClientFactory(module: Any?): ClientModule = ClientModule(module, 2)

        @JvmStatic
        fun provideConfig(module: Any?): ClientModule = ClientModule(module, 2)

        @JvmStatic
        fun provideHeaders(module: Any?): ClientModule = ClientModule(module, 1)
    }
}
