package api

import app.network.di.RetrofitFactory
import com.oblalin.aurora.commons.utils.CommonUtils
import retrofit2.Retrofit
import javax.inject.Provider

/** Builds the Retrofit of an ApiClient: applyDefaults (or configure) takes the app's base URL and client. */
class ApiClientBuilder {
    private var retrofit: Retrofit? = null

    fun applyDefaults() {
        retrofit = RetrofitFactory(CommonUtils, Provider { CommonUtils.createHttpClient() }, 4).get()
    }

    fun configure() = applyDefaults()

    fun build(): Retrofit {
        if (retrofit == null) applyDefaults()
        return retrofit!!
    }
}
