/*
 * Wires the app's network stack and its view model lookup. Shared client pieces feed several
 * Retrofit providers, those feed REST API providers, and those feed the repository and view model
 * providers declared below them. Each DoubleCheck.provider caches the first object its wrapped
 * provider returns, so every consumer that draws from one shares that instance. The inject methods
 * read the API providers and assign fields on their targets. viewModelFactory() builds a new
 * 23-entry class-to-provider map on each call; Guava's builder throws on a duplicate key at
 * build(), and the last three entries construct a new view model on every get().
 */
package app.di2

import app.api.ApiTarget
import app.client.RestTarget
import app.config.tasks.DatabaseTaskRunner
import app.di.DiFactory
import app.feed.helpers.AppUtils
import app.helper.AppHelper
import com.oblalin.aurora.commons.utils.CommonUtils
import app.login.LoginPresenter
import app.mention.MentionApiFactory
import app.mention.MentionRepositoryFactory
import app.network.di.ClientModule
import app.network.di.RetrofitFactory
import app.network.di.ServiceFactory
import paging.PagingAdapter
import app.rest.RestProviderFactory
import app.splash.SplashPresenter
import app.core.AppUtilsFactory
import di.ViewModelFactory
import com.google.common.collect.ImmutableMap
import com.oblalin.aurora.feed.ui.feed_list.view_models.FeedListViewModel
import com.oblalin.aurora.feed.ui.feed_list.view_models.FeedListViewModelFactory
import com.oblalin.aurora.feed.ui.feed_list.view_models.FeedViewModel
import com.oblalin.aurora.feed.ui.reply.view_models.ReplyViewModelFactory
import com.oblalin.aurora.sfcore.questions.repo.QuestionRepository
import com.oblalin.aurora.utility.mention.viewmodel.MentionViewModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.analytics.ContentAnalyticsTracker
import com.oblalin.aurora.zeus.content_detail.awareness.AwarenessRepository
import com.oblalin.aurora.sfcore.contentdetail.event.AwarenessViewModel
import com.oblalin.aurora.zeus.content_detail.page.viewmodel.ListenerSuitHolder
import com.oblalin.aurora.zeus.content_detail.page.viewmodel.PageContentViewModel
import com.oblalin.aurora.zeus.content_detail.page.PageDetailViewModel
import com.oblalin.aurora.zeus.content_detail.page.viewmodel.PageInfoViewModel
import com.oblalin.aurora.zeus.di.components.NetworkComponent
import com.oblalin.aurora.zeus.global_search_files.FilesAdapter
import com.oblalin.aurora.zeus.home.viewmodel.HomeViewModel
import com.oblalin.aurora.zeus.loginflow.login.LoginFlowRepository
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsFragment
import com.oblalin.aurora.zeus.navigation_drawer.chats.viewmodel.ChatsViewModel
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFeedAdapter
import com.oblalin.aurora.zeus.network.IListenerSuitService
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.network.IRestExternalApiService
import com.oblalin.aurora.zeus.network.RestAPIInterface
import com.oblalin.aurora.zeus.newsletter.view_model.NewsletterViewModel
import com.oblalin.aurora.zeus.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ReportViewModel
import com.oblalin.aurora.zeus.repository.BaseRepository
import com.oblalin.aurora.zeus.repository.ContentRepository
import com.oblalin.aurora.zeus.repository.MiscRepository
import com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleViewModel
import com.oblalin.aurora.enterprise_search.viewmodel.EnterpriseSearchViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllEventsViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllFilesViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllLinksViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllPeopleViewModel
import com.oblalin.aurora.zeus.splash.repo.SyncUpdateDataRepository
import base.BaseFragment
import com.oblalin.aurora.zeus.videosearch.viewmodel.VideoSearchViewModel
import com.oblalin.aurora.zeus.viewmodels.ActionClickListener
import com.oblalin.aurora.zeus.viewmodels.GlobalSearchViewModel
import com.oblalin.aurora.zeus.viewmodels.ToolbarView
import com.oblalin.aurora.zeus.viewmodels.externalFileSearch.SharePointFilesViewModel
import com.oblalin.aurora.zeus.viewmodels.videoDetail.VideoDetailViewModel
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Several parameters share a type (AppHelper or AppUtils), so callers must pass them in the
 * declared order; swapping two still compiles but routes a dependency to the wrong provider.
 * appModule feeds every RestProviderFactory, appUtils every AppUtilsFactory, serviceUtils the
 * DiFactory, mentionUtils the service factory, mentionHelper both MentionApiFactory providers and
 * appHelper the mention repository.
 */
class NetworkComponentImpl(
    appModule: AppHelper,
    commonUtils: CommonUtils,
    appUtils: AppUtils,
    val networkHelper: AppHelper,
    serviceUtils: AppHelper,
    mentionUtils: AppUtils,
    mentionHelper: AppUtils,
    appHelper: AppHelper,
) : NetworkComponent {

    /**
     * Property initializers run top to bottom, so each value below may only use values declared
     * above it; moving a declaration under its first user does not compile. clientModule is used
     * both by the main client chain here and by the external service chain near the end.
     */
    val clientModule = ClientModule.create(commonUtils)
    val clientProvider = DoubleCheck.provider(ClientModule.clientFactory(commonUtils))
    /**
     * This client provider is shared by the core, zeus, listener-suit and external Retrofit
     * providers, so all four reuse one cached client; only the external service chain at the end
     * builds a separate client.
     */
    val okHttpProvider =
        DoubleCheck.provider(ServiceFactory.createClientFactory(commonUtils, clientModule, clientProvider))
    val coreRetrofitProvider =
        DoubleCheck.provider(RetrofitFactory.createBase(commonUtils, okHttpProvider))
    /**
     * replyViewModelFactory wraps the core Retrofit provider and is reused by restApiProvider,
     * restApiServiceProvider, the service factory and both mention API providers, so all of them
     * sit on the same cached Retrofit instance.
     */
    val replyViewModelFactory = ReplyViewModelFactory.create(coreRetrofitProvider)

    /**
     * restApiProvider and restApiServiceProvider take the same appModule and Retrofit factory and
     * differ only in the trailing integer, yet each has its own DoubleCheck, so they cache
     * separate objects.
     */
    val restApiProvider = DoubleCheck.provider(
        RestProviderFactory(
            appModule,
            replyViewModelFactory,
            0
        )
    )
    /**
     * Zeus gets its own Retrofit provider on the shared client, and zeusRestApiProvider below is
     * its only user.
     */
    val zeusRetrofitProvider = DoubleCheck.provider(
        RetrofitFactory(commonUtils, okHttpProvider, 6)
    )
    val zeusRestApiProvider = DoubleCheck.provider(
        RestProviderFactory(
            appModule,
            ReplyViewModelFactory(zeusRetrofitProvider, 6),
            6
        )
    )
    /**
     * Most repository and view model providers below, and the repository inject methods, draw from
     * this provider, so a change to its arguments reaches nearly every screen.
     */
    val restApiServiceProvider = DoubleCheck.provider(
        RestProviderFactory(
            appModule,
            replyViewModelFactory,
            3
        )
    )
    /**
     * The feed, people and chats repositories are wrapped in DoubleCheck, so the view model
     * provider built on each always receives the same repository; the other wrappers in this
     * section add no caching here.
     */
    val feedRepoProvider =
        DoubleCheck.provider(QuestionRepository(restApiServiceProvider, 19))
    val feedViewModel =
        FeedViewModel(feedRepoProvider, AppUtilsFactory(appUtils, 0), 12)
    /**
     * Each of these providers wraps a QuestionRepository built directly on restApiServiceProvider;
     * none is cached, so no repository instance is shared through them.
     */
    val recognitionViewModel =
        QuestionRepository(QuestionRepository(restApiServiceProvider, 17), 18)
    val peopleRepoProvider =
        DoubleCheck.provider(QuestionRepository(restApiServiceProvider, 23))
    val peopleViewModel =
        QuestionRepository(peopleRepoProvider, 24)
    val videoSearchViewModel =
        QuestionRepository(QuestionRepository(restApiServiceProvider, 28), 29)
    val pageInfoViewModel =
        PageInfoViewModel(QuestionRepository(restApiServiceProvider, 12))
    /**
     * sharedFactory is one instance handed to both the newsletter and awareness providers.
     */
    val sharedFactory =
        AppUtilsFactory(appUtils, 1)
    val newsletterViewModel =
        QuestionRepository(FeedViewModel(restApiServiceProvider, sharedFactory, 11), 16)
    /**
     * The listener-suit chain has its own Retrofit provider on the shared client; its cached API
     * feeds the awareness provider and is also read directly by inject(PageDetailViewModel).
     */
    val listenerSuitRetrofitProvider =
        DoubleCheck.provider(RetrofitFactory(commonUtils, okHttpProvider, 7))
    val listenerSuitProvider = DoubleCheck.provider(
        RestProviderFactory(
            appModule,
            ReplyViewModelFactory(listenerSuitRetrofitProvider, 7),
            1
        )
    )
    /**
     * Awareness is the only map entry built on the listener-suit API rather than on
     * restApiServiceProvider.
     */
    val awarenessViewModel = AwarenessRepository(
        FeedViewModel(listenerSuitProvider, sharedFactory, 7)
    )

    // Shared by the "show all" and home view model factories below.
    private val showAllUtilsFactory = AppUtilsFactory(appUtils, 2)
    /**
     * showAllBaseRepository is a single object passed into the events, files, links, people and
     * home providers below, so changing its arguments changes all five.
     */
    private val showAllBaseRepository =
        FeedViewModel(restApiServiceProvider, showAllUtilsFactory, 10)

    val showAllEventsViewModel = FeedViewModel(
        FeedViewModel(
            restApiServiceProvider,
            showAllUtilsFactory,
            13
        ),
        showAllBaseRepository,
        15
    )
    /**
     * showAllFilesRepository is passed to both the files provider and the home provider.
     */
    private val showAllFilesRepository =
        FeedViewModel(restApiServiceProvider, showAllUtilsFactory, 8)
    val showAllFilesViewModel = FeedViewModel(
        showAllFilesRepository,
        showAllBaseRepository,
        14
    )
    val showAllLinksViewModel = QuestionRepository(
        showAllBaseRepository, 27
    )
    val showAllPeopleViewModel = QuestionRepository(
        showAllBaseRepository, 25
    )
    /**
     * The home provider combines its own FeedViewModel with the shared files and base repositories
     * declared above.
     */
    val homeViewModel = CoveoRepository(
        FeedViewModel(
            restApiServiceProvider,
            showAllUtilsFactory,
            9
        ),
        showAllFilesRepository,
        showAllBaseRepository,
        2
    )
    val videoDetailViewModel =
        GlobalSearchViewModel(QuestionRepository(restApiServiceProvider, 21), 2)
    val enterpriseSearchViewModel =
        QuestionRepository(QuestionRepository(restApiServiceProvider, 13), 26)
    /**
     * externalFactory, built on this provider, serves both sharePointApiProvider (integer 4) and
     * externalRestApiProvider (integer 5) further down.
     */
    val externalRetrofitProvider =
        DoubleCheck.provider(RetrofitFactory(commonUtils, okHttpProvider, 5))
    val externalFactory = ReplyViewModelFactory(externalRetrofitProvider, 5)
    val sharePointApiProvider =
        DoubleCheck.provider(RestProviderFactory(appModule, externalFactory, 4))
    /**
     * SharePoint files is the only map entry built on the external Retrofit provider.
     */
    val sharePointFilesViewModel =
        GlobalSearchViewModel(QuestionRepository(sharePointApiProvider, 22), 1)
    val contentAnalyticsTracker =
        QuestionRepository(QuestionRepository(restApiServiceProvider, 10), 11)
    val toolbarView =
        GlobalSearchViewModel(QuestionRepository(restApiServiceProvider, 20), 0)
    /**
     * This is app.factory.ServiceFactory, not the imported app.network.di.ServiceFactory used
     * above; its cached result feeds apiServiceProvider, which backs the FeedListViewModel entry.
     */
    val serviceFactoryProvider = DoubleCheck.provider(
        app.factory.ServiceFactory(
            mentionUtils,
            replyViewModelFactory,
            2
        )
    )
    val apiServiceProvider =
        DoubleCheck.provider(DiFactory(serviceUtils, serviceFactoryProvider, 2))
    val panelViewModel =
        FeedListViewModelFactory(apiServiceProvider, 1)
    /**
     * mentionApiProvider and topicApiProvider take the same helper and Retrofit factory and differ
     * only in the trailing integer; both cached results are passed together to the mention
     * repository.
     */
    val mentionApiProvider =
        DoubleCheck.provider(MentionApiFactory(mentionHelper, replyViewModelFactory, 0))
    val topicApiProvider =
        DoubleCheck.provider(MentionApiFactory(mentionHelper, replyViewModelFactory, 4))
    val mentionRepositoryProvider = DoubleCheck.provider(
        MentionRepositoryFactory(
            appHelper,
            mentionApiProvider,
            topicApiProvider,
            2
        )
    )
    val mentionViewModel = QuestionRepository(mentionRepositoryProvider, 8)
    /**
     * chatRepoProvider is cached, so chatsViewModel's provider always receives the same
     * repository.
     */
    val chatRepoProvider =
        DoubleCheck.provider(QuestionRepository(restApiServiceProvider, 14))
    val chatsViewModel = QuestionRepository(chatRepoProvider, 15)
    /**
     * externalRestApiProvider sits on the external Retrofit provider over the shared client,
     * unlike restExternalApiProvider at the end, which uses a separate client.
     */
    val externalRestApiProvider =
        DoubleCheck.provider(RestProviderFactory(appModule, externalFactory, 5))
    /**
     * This chain builds its own client from externalClientProvider plus clientModule and never
     * touches the shared client provider; its end, restExternalApiProvider, is what the repository
     * inject methods assign to externalApiService.
     */
    val externalClientProvider = DoubleCheck.provider(ClientModule.externalClientFactory(commonUtils))
    val externalServiceProvider =
        DoubleCheck.provider(ServiceFactory.createRetrofitFactory(commonUtils, externalClientProvider, clientModule))
    val externalServiceFactory = ReplyViewModelFactory.createExternal(externalServiceProvider)
    val restExternalApiProvider =
        DoubleCheck.provider(RestProviderFactory(appModule, externalServiceFactory, 2))

    // Maps each view model class to the factory that builds it.
    fun viewModelFactory(): ViewModelFactory = ViewModelFactory(
        1,
        ImmutableMap.builderWithExpectedSize<Class<*>, Provider<*>>(20)
            .put(
                ReportViewModel::class.java,
                feedViewModel
            )
            .put(RecognitionViewModel::class.java, recognitionViewModel)
            .put(PeopleViewModel::class.java, peopleViewModel)
            .put(
                VideoSearchViewModel::class.java,
                videoSearchViewModel
            )
            .put(PageContentViewModel::class.java, pageInfoViewModel)
            .put(NewsletterViewModel::class.java, newsletterViewModel)
            .put(AwarenessViewModel::class.java, awarenessViewModel)
            .put(ShowAllEventsViewModel::class.java, showAllEventsViewModel)
            .put(ShowAllFilesViewModel::class.java, showAllFilesViewModel)
            .put(ShowAllLinksViewModel::class.java, showAllLinksViewModel)
            .put(ShowAllPeopleViewModel::class.java, showAllPeopleViewModel)
            .put(HomeViewModel::class.java, homeViewModel)
            .put(VideoDetailViewModel::class.java, videoDetailViewModel)
            .put(EnterpriseSearchViewModel::class.java, enterpriseSearchViewModel)
            .put(
                SharePointFilesViewModel::class.java,
                sharePointFilesViewModel
            )
            .put(ContentAnalyticsTracker::class.java, contentAnalyticsTracker)
            .put(ToolbarView::class.java, toolbarView)
            .put(FeedListViewModel::class.java, panelViewModel)
            .put(MentionViewModel::class.java, mentionViewModel)
            .put(ChatsViewModel::class.java, chatsViewModel)
            .put(com.oblalin.aurora.sfcore.migration.MigrationViewModel::class.java, Provider { com.oblalin.aurora.sfcore.migration.MigrationViewModel() })
            .put(com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel.EventsViewModel::class.java, Provider { com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel.EventsViewModel() })
            .put(com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.audioFileDetail.AudioFileDetailViewModel::class.java, Provider { com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.audioFileDetail.AudioFileDetailViewModel() })
            .build()
    )

    override fun inject(taskRunner: DatabaseTaskRunner) {}

    override fun inject(newsFeedAdapter: PagingAdapter) {}

    /**
     * Each call creates a new SyncUpdateDataRepository, so presenters never share one.
     */
    override fun inject(newsFeedCompanyScreen: SplashPresenter) {
        newsFeedCompanyScreen.repository = SyncUpdateDataRepository()
    }

    /**
     * The cached listener-suit API is cast to IListenerSuitService, which throws
     * ClassCastException if the provider returns another type; each call wraps the same service in
     * a new ListenerSuitHolder.
     */
    override fun inject(pageDetailViewModel: PageDetailViewModel) {
        val service = listenerSuitProvider.get() as IListenerSuitService
        pageDetailViewModel.listenerSuitHolder =
            ListenerSuitHolder().also { it.apiService = service }
    }

    /**
     * Both API fields come from cached providers, so every injected activity shares them, while
     * the view model factory is rebuilt per call over the same shared providers.
     */
    override fun inject(networkActivity: NetworkActivity) {
        networkActivity.restApi = restApiProvider.get() as RestAPIInterface
        networkActivity.zeusRestApi = zeusRestApiProvider.get() as RestAPIInterface
        networkActivity.viewModelFactory = viewModelFactory()
    }

    /**
     * The external API here comes from externalRestApiProvider, the one over the shared client,
     * not from restExternalApiProvider.
     */
    override fun inject(loginPresenter: LoginPresenter) {
        loginPresenter.restApi = restApiProvider.get() as RestAPIInterface
        loginPresenter.externalRestApi = externalRestApiProvider.get() as RestAPIInterface
    }

    override fun inject(application: ApiTarget) {
        // The REST API is still resolved, then injection always fails.
        restApiProvider.get() as RestAPIInterface
        throw NullPointerException()
    }

    override fun inject(application: RestTarget) {
        application.restApi = restApiProvider.get() as RestAPIInterface
    }

    override fun inject(application: ActionClickListener) {
        application.externalRestApi = externalRestApiProvider.get() as RestAPIInterface
    }

    /**
     * apiService and restApiService both receive restApiServiceProvider's cached object, so the
     * two fields point to the same instance; externalApiService and externalRestApi come from the
     * two different external chains.
     */
    override fun inject(application: BaseRepository) {
        application.apiService = restApiServiceProvider.get() as IRestApiService
        application.externalApiService = restExternalApiProvider.get() as IRestExternalApiService
        application.externalRestApi = externalRestApiProvider.get() as RestAPIInterface
        application.restApiService = restApiServiceProvider.get() as IRestApiService
        application.externalRestApi = externalRestApiProvider.get() as RestAPIInterface
    }

    /**
     * Same wiring as inject(BaseRepository), plus zeusRestApi from the zeus provider.
     */
    override fun inject(application: ContentRepository) {
        application.apiService = restApiServiceProvider.get() as IRestApiService
        application.externalApiService = restExternalApiProvider.get() as IRestExternalApiService
        application.externalRestApi = externalRestApiProvider.get() as RestAPIInterface
        application.restApiService = restApiServiceProvider.get() as IRestApiService
        application.externalRestApi = externalRestApiProvider.get() as RestAPIInterface
        application.zeusRestApi = zeusRestApiProvider.get() as RestAPIInterface
        application.zeusRestApi = zeusRestApiProvider.get() as RestAPIInterface
    }

    /**
     * FilesAdapter and ProfileFeedAdapter both get restApiProvider's object, not
     * restApiServiceProvider's, under the fields restApi and apiService respectively.
     */
    override fun inject(application: FilesAdapter) {
        application.restApi = restApiProvider.get() as RestAPIInterface
    }

    override fun inject(application: ProfileFeedAdapter) {
        application.apiService = restApiProvider.get() as RestAPIInterface
    }

    /**
     * The repository inject methods from here down share one pattern: apiService from
     * restApiServiceProvider and externalApiService from the separate-client chain.
     */
    override fun inject(repository: LoginFlowRepository) {
        repository.apiService = restApiServiceProvider.get() as IRestApiService
        repository.externalApiService = restExternalApiProvider.get() as IRestExternalApiService
    }

    override fun inject(repository: SyncUpdateDataRepository) {
        repository.apiService = restApiServiceProvider.get() as IRestApiService
        repository.externalApiService = restExternalApiProvider.get() as IRestExternalApiService
    }

    override fun inject(repository: MiscRepository) {
        repository.apiService = restApiServiceProvider.get() as IRestApiService
        repository.externalApiService = restExternalApiProvider.get() as IRestExternalApiService
    }

    override fun inject(repository: com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SitesApprovalRepository) {
        repository.apiService = restApiServiceProvider.get() as IRestApiService
        repository.externalApiService = restExternalApiProvider.get() as IRestExternalApiService
    }

    /**
     * Each fragment gets its own ViewModelFactory, but the cached providers it maps to are shared
     * with every other injected screen.
     */
    override fun inject(fragment: BaseFragment) {
        fragment.viewModelFactory = viewModelFactory()
    }

    override fun inject(fragment: RecognitionPeopleListBottomSheetDialog) {
        fragment.viewModelFactory = viewModelFactory()
    }

    override fun inject(fragment: ChatsFragment) {
        fragment.viewModelFactory = viewModelFactory()
    }
}
