/*
 * Produces network service implementations for dependency injection. Each instance is fixed to one
 * id. get casts the object from the single provider to the client type that id needs, asks that
 * client to create the matching service interface, and returns the result. Ids 1, 2 and 5 are
 * handled in get itself, and every other id goes to recognitionService, which picks the core, Zeus
 * or AWS client. Each created service passes a null check that throws instead of returning null.
 */
package app.di.factory

import apiclient.ApiClient
import apiclient.AwsClient
import apiclient.ExternalApiClient
import apiclient.ZeusClient
import com.oblalin.aurora.networking.api_services.CoreApiServices
import com.oblalin.aurora.networking.api_services.IExternalApiServices
import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.networking.api_services.ZeusApiService
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

class NetworkServiceFactory : Factory<Any> {
  val module: AuroraHelperUtils

  val provider: Provider<*>

  /**
   * Fixed at construction, so one instance always yields the same kind of service. The provider
   * must supply the client type cast in this id's branch, or the cast throws ClassCastException.
   */
  val id: Int

  constructor(module: AuroraHelperUtils, provider: Provider<*>, id: Int) {
    this.module = module
    this.provider = provider
    this.id = id
  }

  // Ids 0 and 3 build the service from the core client, 4 from the Zeus client, any other id from the AWS client.
  fun recognitionService(): RecognitionService {
    when (id) {
      0, 3 -> {
        val service = (provider.get() as ApiClient).create(RecognitionService::class.java)
        Preconditions.checkNotNull(service)
        return service
      }
      4 -> {
        val service = (provider.get() as ZeusClient).client.create(RecognitionService::class.java)
        Preconditions.checkNotNull(service)
        return service
      }
      else -> {
        // Through get, this branch is reached for any id other than 0 to 5, for example 6 or -1.
        val service = (provider.get() as AwsClient).client.create(RecognitionService::class.java)
        Preconditions.checkNotNull(service)
        return service
      }
    }
  }

  override fun get(): Any {
    when (id) {
      1 -> {
        val services = (provider.get() as ApiClient).create(CoreApiServices::class.java)
        Preconditions.checkNotNull(services)
        return services
      }
      2 -> {
        val services = (provider.get() as ExternalApiClient).client.create(IExternalApiServices::class.java)
        Preconditions.checkNotNull(services)
        return services
      }
      5 -> {
        val service = (provider.get() as ApiClient).create(ZeusApiService::class.java)
        Preconditions.checkNotNull(service)
        return service
      }
      else -> return recognitionService()
    }
  }
}
