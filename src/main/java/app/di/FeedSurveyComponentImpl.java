/*
 * Hand-wired dependency graph that serves either the feed screens or the pulse survey screen,
 * depending on which constructor runs. Each constructor builds a chain of providers in dependency
 * order and wraps most of them in DoubleCheck, so each one yields a single cached instance per
 * component. viewModelMap turns the chosen graph's providers into a map from class to provider.
 * Every inject call wraps a fresh copy of that map in a ViewModelFactory for its target, and the
 * variant set by the constructor decides which map is built.
 */
package app.di;

import app.core.AppUtilsFactory;
import di.ViewModelFactory;
import app.feed.di.FeedServiceFactory;
import app.feed.helpers.AppUtils;
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment;
import app.helper.AppHelper;
import com.oblalin.aurora.commons.utils.CommonUtils;
import app.network.di.ClientModule;
import app.network.di.RetrofitFactory;
import app.network.di.ServiceFactory;
import app.survey.di.SurveyServiceFactory;
import app.survey.ui.SurveyFragment;

import com.google.common.collect.ImmutableMap;
import com.oblalin.aurora.feed.di.FeedComponent;
import com.oblalin.aurora.feed.ui.feed_list.view_models.FeedListViewModel;
import com.oblalin.aurora.feed.ui.feed_list.view_models.FeedSurveyViewModel;
import com.oblalin.aurora.feed.ui.feed_list.view_models.FeedViewModel;
import com.oblalin.aurora.feed.ui.feed_list.view_models.OneSourceViewModelFactory;
import com.oblalin.aurora.feed.ui.feed_list.view_models.TwoSourceViewModelFactory;
import com.oblalin.aurora.feed.ui.reply.view_models.ReplyProviderFactory;
import com.oblalin.aurora.feed.ui.reply.view_models.ReplyViewModel;
import com.oblalin.aurora.profile.viewmodel.CombinedProviderFactory;
import com.oblalin.aurora.survey.di.SurveyComponent;
import com.oblalin.aurora.survey.repo.SurveyRepository;
import com.oblalin.aurora.survey.ui.PulseSurveyActivity;
import com.oblalin.aurora.survey.util.SurveyUtils;
import com.oblalin.aurora.survey.view_model.PulseSurveyViewModel;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FeedSurveyComponentImpl implements FeedComponent, SurveyComponent {
    // Which graph this instance was built for: 0 for the feed graph, 1 for the survey graph.
    public int variant;
    /**
     * Built from the first CommonUtils argument in both constructors and passed into the client
     * factories that follow.
     */
    public final ClientModule appContext;
    public final Provider apiServiceProvider;
    /**
     * Assigned only by the feed constructor, as are feedListProvider and surveyRepositoryProvider;
     * in the survey graph these stay null.
     */
    public Provider repositoryProvider;
    public final Provider remoteSourceProvider;
    public final Provider replyViewModelDependency;
    public final Provider feedRepositoryProvider;
    public Provider feedListProvider;
    public final Provider feedListViewModelProvider;
    public Provider surveyRepositoryProvider;
    public final Provider surveyViewModelProvider;
    public final Factory feedViewModelFactory;
    public final Factory replyViewModelFactory;
    /**
     * Assigned only by the survey constructor; null in the feed graph.
     */
    public Provider surveyDependencyProvider;

    /**
     * The trailing int is ignored; this overload and the one below just forward to the survey and
     * feed constructors.
     */
    public FeedSurveyComponentImpl(AppUtils appUtils, CommonUtils commonUtils, CommonUtils commonUtils2, AppUtils appUtils2, int i) {
        this(appUtils, commonUtils, commonUtils2, appUtils2);
    }

    public FeedSurveyComponentImpl(CommonUtils commonUtils, AppUtils appUtils, AppHelper appHelper, int i) {
        this(commonUtils, appUtils, appHelper);
    }

    /**
     * Feed graph. Order matters because each provider is passed into the next: the API service
     * must exist before the client repository, which must exist before the remote source and the
     * reply dependency.
     */
    public FeedSurveyComponentImpl(CommonUtils commonUtils, AppUtils appUtils, AppHelper appHelper) {
        this.variant = 0;
        this.appContext = ClientModule.create(commonUtils);
        Provider apiService = DoubleCheck.provider(ClientModule.apiService(commonUtils));
        this.apiServiceProvider = apiService;
        this.repositoryProvider = DoubleCheck.provider(ServiceFactory.createClientFactory(commonUtils, this.appContext, apiService));
        Provider remoteSource = DoubleCheck.provider(RetrofitFactory.createBase(commonUtils, this.repositoryProvider));
        this.remoteSourceProvider = remoteSource;
        Provider replyDependency = DoubleCheck.provider(new FeedServiceFactory(appUtils, ReplyProviderFactory.create(remoteSource), 2));
        this.replyViewModelDependency = replyDependency;
        this.feedRepositoryProvider = DoubleCheck.provider(new FeedModuleFactory(appHelper, replyDependency, 1));
        // feedRepositoryProvider and feedListProvider are built from the same FeedModuleFactory
        // inputs and differ only in the selector, 1 versus 0; both then feed the list view-model
        // factory.
        this.feedListProvider = DoubleCheck.provider(new FeedModuleFactory(appHelper, this.replyViewModelDependency, 0));
        this.feedListViewModelProvider = new TwoSourceViewModelFactory(this.feedRepositoryProvider, this.feedListProvider, 0);
        this.surveyRepositoryProvider = DoubleCheck.provider(new FeedModuleFactory(appHelper, this.replyViewModelDependency, 2));
        OneSourceViewModelFactory surveyViewModel = new OneSourceViewModelFactory(this.surveyRepositoryProvider, 1);
        this.surveyViewModelProvider = surveyViewModel;
        // feedViewModelFactory and surveyViewModelProvider share surveyRepositoryProvider and
        // differ only by the selector, 0 versus 1; unlike the upstream providers, these view-model
        // factories are not wrapped in DoubleCheck.
        this.feedViewModelFactory = new OneSourceViewModelFactory(this.surveyRepositoryProvider, 0);
        this.replyViewModelFactory = new ReplyProviderFactory(this.feedRepositoryProvider, 0);
    }

    /**
     * Survey graph, where the field names do not match their roles: remoteSourceProvider holds a
     * survey service, replyViewModelDependency holds the client repository built on
     * surveyDependencyProvider, and surveyViewModelProvider holds the combined provider that
     * inject(SurveyUtils) reads.
     */
    public FeedSurveyComponentImpl(AppUtils appUtils, CommonUtils commonUtils, CommonUtils commonUtils2, AppUtils appUtils2) {
        this.variant = 1;
        this.appContext = ClientModule.create(commonUtils);
        Provider apiService = DoubleCheck.provider(RetrofitFactory.createListenerSuite(commonUtils, this.appContext));
        this.apiServiceProvider = apiService;
        this.remoteSourceProvider = DoubleCheck.provider(new SurveyServiceFactory(commonUtils2, new ReplyProviderFactory(apiService, 2), 1));
        this.surveyDependencyProvider = DoubleCheck.provider(ClientModule.apiService(commonUtils));
        this.replyViewModelDependency = DoubleCheck.provider(ServiceFactory.createClientFactory(commonUtils, this.appContext, this.surveyDependencyProvider));
        this.feedRepositoryProvider = DoubleCheck.provider(new RetrofitFactory(commonUtils, this.replyViewModelDependency, 7));
        this.feedListViewModelProvider = DoubleCheck.provider(new SurveyServiceFactory(commonUtils2, new ReplyProviderFactory(this.feedRepositoryProvider, 7), 0));
        AppUtilsFactory appUtilsProvider = new AppUtilsFactory(appUtils, 1);
        this.surveyViewModelProvider = DoubleCheck.provider(new CombinedProviderFactory(appUtils2, this.remoteSourceProvider, this.feedListViewModelProvider, appUtilsProvider, 2));
        AppUtilsFactory appUtilsFactory = new AppUtilsFactory(appUtils, 0);
        this.feedViewModelFactory = appUtilsFactory;
        // replyViewModelFactory is the only entry in this graph's map and is registered under
        // PulseSurveyViewModel; it pairs the cached combined provider with the unwrapped
        // AppUtilsFactory built with selector 0.
        this.replyViewModelFactory = new TwoSourceViewModelFactory(this.surveyViewModelProvider, appUtilsFactory, 3);
    }

    /**
     * Builds a new immutable map on every call. Any variant other than 0 takes the default branch,
     * so it yields the one-entry survey map.
     */
    public final ImmutableMap viewModelMap() {
        switch (this.variant) {
            case 0:
                return ImmutableMap.of(FeedListViewModel.class, this.feedListViewModelProvider, FeedSurveyViewModel.class, this.surveyViewModelProvider, FeedViewModel.class, this.feedViewModelFactory, ReplyViewModel.class, this.replyViewModelFactory);
            default:
                return ImmutableMap.of(PulseSurveyViewModel.class, this.replyViewModelFactory);
        }
    }

    /**
     * Each call returns a new factory around a freshly built map, so injected targets never share
     * a factory instance.
     */
    public final ViewModelFactory viewModelProviders() {
        return new ViewModelFactory(0, viewModelMap());
    }

    @Override
    public final void inject(FeedFragment fragment) {
        fragment.viewModelFactory = viewModelProviders();
    }

    @Override
    public final void inject(SurveyFragment fragment) {
        fragment.viewModelFactory = viewModelProviders();
    }

    @Override
    public final void inject(PulseSurveyActivity pulseSurveyActivity) {
        pulseSurveyActivity.viewModelFactory = viewModelProviders();
    }

    /**
     * Resolves the provider right away instead of handing over a factory; in the survey graph that
     * provider is wrapped in DoubleCheck, so every SurveyUtils injected by one component gets the
     * same repository object.
     */
    @Override
    public final void inject(SurveyUtils alertUtils) {
        alertUtils.surveyRepository = (SurveyRepository) this.surveyViewModelProvider.get();
    }
}
