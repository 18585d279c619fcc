package app.network.di

import app.network.ServiceProvider
import app.prefs.UserPrefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The token component, written as Dagger generates it: builder().clientModule(..).build()
 * gives the [ServiceProvider] for token calls. Its client carries the stored access token and
 * no renewing interceptor, so a refused renewal cannot start another one.
 */
class DaggerTokenComponent private constructor(private val clientModule: ClientModule) {

    fun tokenService(): ServiceProvider {
        val baseUrl = UserPrefs.getBaseUrl()
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Authorization", "Bearer " + UserPrefs.getAccessToken())
                        .build()
                )
            }
            .build()
        return ServiceProvider(
            Retrofit.Builder()
                .baseUrl(if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        )
    }

    class Builder {
        private var clientModule: ClientModule? = null

        fun clientModule(clientModule: ClientModule): Builder {
            this.clientModule = clientModule
            return this
        }

        fun build(): DaggerTokenComponent = DaggerTokenComponent(clientModule ?: ClientModule())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
