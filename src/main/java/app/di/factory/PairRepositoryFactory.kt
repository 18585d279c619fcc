/*
 * Builds repositories that each take a recognition service together with a general API service. On
 * every get call it picks the core pair or the Zeus pair from the server type held in
 * AppContextHolder. The id picks the repository class: 0 gives DashboardRepositoryA, 1 gives
 * ProfileAwardsRepository, and any other value gives DashboardRepositoryD. All four providers are
 * resolved on each call before that choice, so both pairs are obtained even though one is
 * discarded.
 */
package app.di.factory

import androidx.compose.animation.core.c0_2
import com.oblalin.aurora.networking.api_services.CoreApiServices
import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.networking.api_services.ZeusApiService
import com.oblalin.aurora.recognition_hub.dashboard.repository.DashboardRepositoryA
import com.oblalin.aurora.recognition_hub.dashboard.repository.DashboardRepositoryD
import com.oblalin.aurora.recognition_hub.profile_awards.repo.ProfileAwardsRepository
import appcontext.AppContextHolder
import dagger.internal.Factory
import javax.inject.Provider

class PairRepositoryFactory : Factory<Any> {
  val module: c0_2

  /**
   * Must yield a RecognitionService. It is paired with coreServicesProvider, which must yield
   * CoreApiServices, when the server type is 1.
   */
  val apiCoreProvider: Provider<*>

  /**
   * Must yield a RecognitionService. It is paired with zeusServicesProvider, which must yield
   * ZeusApiService, for any other server type.
   */
  val apiZeusProvider: Provider<*>

  val coreServicesProvider: Provider<*>

  val zeusServicesProvider: Provider<*>

  val id: Int

  constructor(
    module: c0_2,
    apiCoreProvider: Provider<*>,
    apiZeusProvider: Provider<*>,
    coreServicesProvider: Provider<*>,
    zeusServicesProvider: Provider<*>,
    id: Int,
  ) {
    this.module = module
    this.apiCoreProvider = apiCoreProvider
    this.apiZeusProvider = apiZeusProvider
    this.coreServicesProvider = coreServicesProvider
    this.zeusServicesProvider = zeusServicesProvider
    this.id = id
  }

  // A server type of 1 selects the core services, any other value the Zeus services.
  override fun get(): Any {
    when (id) {
      0 -> {
        // These casts run before the server type is checked, so a provider of the wrong type
        // throws even when its side would go unused.
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        val coreApiService = coreServicesProvider.get() as CoreApiServices
        val zeusApiService = zeusServicesProvider.get() as ZeusApiService
        return if (AppContextHolder.instance.serverType == 1) DashboardRepositoryA(apiCore, coreApiService)
            else DashboardRepositoryA(apiZeus, zeusApiService)
      }
      1 -> {
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        val coreApiService = coreServicesProvider.get() as CoreApiServices
        val zeusApiService = zeusServicesProvider.get() as ZeusApiService
        return if (AppContextHolder.instance.serverType == 1) ProfileAwardsRepository(apiCore, coreApiService)
            else ProfileAwardsRepository(apiZeus, zeusApiService)
      }
      else -> {
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        val coreApiService = coreServicesProvider.get() as CoreApiServices
        val zeusApiService = zeusServicesProvider.get() as ZeusApiService
        return if (AppContextHolder.instance.serverType == 1) DashboardRepositoryD(apiCore, coreApiService)
            else DashboardRepositoryD(apiZeus, zeusApiService)
      }
    }
  }
}
