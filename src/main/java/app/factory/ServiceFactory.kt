/*
 * Creates API service objects for dependency injection. The kind chooses both the service and the
 * object the provider must supply; if the supplied object is the wrong type, the cast throws
 * ClassCastException.
 */
package app.factory

import checks.ProvidesCheck
import com.oblalin.aurora.feed.data.FeedService
import com.oblalin.aurora.networking.api_services.ZeusApiService
import dagger.internal.Factory
import javax.inject.Provider
import apiclient.ApiClient
import network.ZeusServiceClient

class ServiceFactory(
    val module: Any,
    val provider: Provider<*>,
    val kind: Int
) : Factory<Any> {

    /**
     * Kind 0 expects an ApiClient from the provider and creates the service from it directly. Any
     * other kind expects a ZeusServiceClient and creates the service through that client's client
     * field.
     */
    fun provideZeusApiService(): ZeusApiService = when (kind) {
        0 -> {
            val retrofitFactory = provider.get() as ApiClient
            val service = retrofitFactory.create(ZeusApiService::class.java) as ZeusApiService
            ProvidesCheck.checkProvided(service)
            service
        }
        else -> {
            val zeusService = provider.get() as ZeusServiceClient
            val service = zeusService.client.create(ZeusApiService::class.java) as ZeusApiService
            ProvidesCheck.checkProvided(service)
            service
        }
    }

    /**
     * Kinds 0 and 1 both go through provideZeusApiService, so kind 1 takes its ZeusServiceClient
     * branch. Every other kind builds a FeedService from an ApiClient.
     */
    override fun get(): Any = when (kind) {
        0 -> provideZeusApiService()
        1 -> provideZeusApiService()
        else -> {
            val retrofitFactory = provider.get() as ApiClient
            val service = retrofitFactory.create(FeedService::class.java) as FeedService
            ProvidesCheck.checkProvided(service)
            service
        }
    }
}
