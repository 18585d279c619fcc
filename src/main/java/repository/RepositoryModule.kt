package repository

import javax.inject.Provider

/**
 * The view models that the sfcore fragments' factory builds, each with the provider that makes it
 * (its repository included); a view model is registered here once it is in the build.
 */
class RepositoryModule {
    fun viewModelCreators(): Map<Class<*>, Provider<*>> = creators

    companion object {
        @JvmStatic
        val creators: MutableMap<Class<*>, Provider<*>> = LinkedHashMap<Class<*>, Provider<*>>().apply {
            put(com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.audioFileDetail.AudioFileDetailViewModel::class.java,
                Provider { com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.audioFileDetail.AudioFileDetailViewModel() })
            put(com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel.EventsViewModel::class.java,
                Provider { com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel.EventsViewModel() })
        }
    }
}
