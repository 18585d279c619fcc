package injection

import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SitesModule
import di.ViewModelFactory
import network.NetworkModule
import repository.RepositoryModule

/** Injects the sfcore fragments: their view model factory, built on the repository module's view models. */
class FragmentComponent(
    private val repositoryModule: RepositoryModule,
    private val networkModule: NetworkModule,
    private val sitesModule: SitesModule
) {
    fun inject(fragment: InjectingFragment) {
        fragment.viewModelFactory = ViewModelFactory(1, repositoryModule.viewModelCreators())
    }
}
