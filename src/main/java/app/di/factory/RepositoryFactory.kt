/*
 * Builds one of eight repositories, each constructed from a single service. The id chooses the
 * class, and the server type in AppContextHolder, read on each get call, chooses whether the core
 * or the Zeus provider's object is passed in. Both providers are resolved on every call and only
 * one result is used. What the providers must yield depends on the id: for ids 1 to 5 both must be
 * RecognitionService, while for 0, 6 and any other id the core one must be CoreApiServices and the
 * Zeus one ZeusApiService. So the providers given to an instance have to match its id.
 */
package app.di.factory

import androidx.compose.animation.core.c0_2
import com.oblalin.aurora.networking.api_services.CoreApiServices
import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.networking.api_services.ZeusApiService
import com.oblalin.aurora.recognition_hub.dashboard.repository.CoreServicesRepository
import com.oblalin.aurora.recognition_hub.dashboard.repository.DashboardRepositoryB
import com.oblalin.aurora.recognition_hub.dashboard.repository.DashboardRepositoryC
import com.oblalin.aurora.recognition_hub.dashboard.repository.SiteRepository
import com.oblalin.aurora.recognition_hub.company_value.repo.CompanyValueRepository
import com.oblalin.aurora.sfcore.expertise.repo.ExpertiseRepository
import com.oblalin.aurora.recognition_hub.reward.repo.RewardStoreRepository
import com.oblalin.aurora.utility.attachment.repository.AttachmentRepository
import appcontext.AppContextHolder
import dagger.internal.Factory
import javax.inject.Provider

class RepositoryFactory : Factory<Any> {
  val module: c0_2

  val apiCoreProvider: Provider<*>

  val apiZeusProvider: Provider<*>

  /**
   * 0 gives AttachmentRepository, 1 CompanyValueRepository, 2 ExpertiseRepository, 3
   * DashboardRepositoryB, 4 DashboardRepositoryC, 5 RewardStoreRepository, 6
   * CoreServicesRepository, and any other value, such as 7 or -1, SiteRepository.
   */
  val id: Int

  constructor(module: c0_2, apiCoreProvider: Provider<*>, apiZeusProvider: Provider<*>, id: Int) {
    this.module = module
    this.apiCoreProvider = apiCoreProvider
    this.apiZeusProvider = apiZeusProvider
    this.id = id
  }

  // A server type of 1 selects the core service, any other value the Zeus service.
  override fun get(): Any {
    when (id) {
      0 -> {
        val apiCore = apiCoreProvider.get() as CoreApiServices
        val apiZeus = apiZeusProvider.get() as ZeusApiService
        // For example, a server type of 0 or 2 builds AttachmentRepository from the
        // ZeusApiService.
        return if (AppContextHolder.instance.serverType == 1) AttachmentRepository(apiCore) else AttachmentRepository(apiZeus)
      }
      1 -> {
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        return if (AppContextHolder.instance.serverType == 1) CompanyValueRepository(apiCore) else CompanyValueRepository(apiZeus)
      }
      2 -> {
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        return if (AppContextHolder.instance.serverType == 1) ExpertiseRepository(apiCore) else ExpertiseRepository(apiZeus)
      }
      3 -> {
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        return if (AppContextHolder.instance.serverType == 1) DashboardRepositoryB(apiCore) else DashboardRepositoryB(apiZeus)
      }
      4 -> {
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        return if (AppContextHolder.instance.serverType == 1) DashboardRepositoryC(apiCore) else DashboardRepositoryC(apiZeus)
      }
      5 -> {
        val apiCore = apiCoreProvider.get() as RecognitionService
        val apiZeus = apiZeusProvider.get() as RecognitionService
        return if (AppContextHolder.instance.serverType == 1) RewardStoreRepository(apiCore) else RewardStoreRepository(apiZeus)
      }
      6 -> {
        val coreApiService = apiCoreProvider.get() as CoreApiServices
        val zeusApiService = apiZeusProvider.get() as ZeusApiService
        return if (AppContextHolder.instance.serverType == 1) CoreServicesRepository(coreApiService) else CoreServicesRepository(zeusApiService)
      }
      else -> {
        // Any id outside 0 to 6 ends here, so it yields SiteRepository rather than an error, as
        // long as the providers supply the core and Zeus API service types.
        val apiCore = apiCoreProvider.get() as CoreApiServices
        val apiZeus = apiZeusProvider.get() as ZeusApiService
        return if (AppContextHolder.instance.serverType == 1) SiteRepository(apiCore) else SiteRepository(apiZeus)
      }
    }
  }
}
