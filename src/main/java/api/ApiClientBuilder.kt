package api

import app.network.di.ClientModule
import app.network.di.RetrofitFactory
import app.network.di.ServiceFactory
import com.oblalin.aurora.commons.utils.CommonUtils
import retrofit2.Retrofit

/** Builds the Retrofit of an ApiClient: applyDefaults (or configure) takes the app's base URL and client (not the image client, whose day-long cache would keep answers stale). */
class ApiClientBuilder {
    private var retrofit: Retrofit? = null

    fun applyDefaults() {
        retrofit = RetrofitFactory(CommonUtils, ServiceFactory.createClientFactory(CommonUtils,
            ClientModule.create(CommonUtils), ClientModule.clientFactory(CommonUtils)), 4).get()
    }

    fun configure() = applyDefaults()

    fun build(): Retrofit {
        if (retrofit == null) applyDefaults()
        return retrofit!!
    }
}
