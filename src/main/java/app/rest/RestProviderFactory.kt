package app.rest

import com.oblalin.aurora.zeus.network.IListenerSuitService
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.network.IRestExternalApiService
import com.oblalin.aurora.zeus.network.RestAPIInterface
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Creates a REST service on the Retrofit that retrofitProvider gives. kind: 1 the listener-suit
 * service, 2 the external API service, 3 the REST API service, others (0, 4, 5, 6) RestAPIInterface.
 */
class RestProviderFactory(private val module: Any?, private val retrofitProvider: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any {
        val retrofit = retrofitProvider.get() as Retrofit
        return when (kind) {
            1 -> retrofit.create(IListenerSuitService::class.java)
            2 -> retrofit.create(IRestExternalApiService::class.java)
            3 -> retrofit.create(IRestApiService::class.java)
            else -> retrofit.create(RestAPIInterface::class.java)
        }
    }
}
