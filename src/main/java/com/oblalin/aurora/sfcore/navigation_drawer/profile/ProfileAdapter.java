/*
 * Supplies RecyclerView rows for a list of profile content. An entry that is a non-null Latest
 * with a type becomes a content card, and any other entry gets the progress layout.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout and caches its
 * views in a ProfileViewHolder, and onBindViewHolder fills the card by content type. For images it
 * starts loads whose ProfileImageCallback restores placeholders when a load fails. The constructor
 * wires network providers by hand to obtain the api client. The context field starts as the passed
 * activity and is replaced by the inflating view's context once a card holder is created.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.feed.ui.feed_list.view_models.FeedListViewModelFactory;
import com.oblalin.aurora.feed.ui.reply.view_models.ReplyServiceFactory;
import com.oblalin.aurora.sfcore.R;
import com.oblalin.aurora.sfcore.launchpad.reprository.LaunchpadRepositoryFactory;
import com.oblalin.aurora.sfcore.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.zeus.network.RestAPIInterface;
import com.oblalin.aurora.sfcore.questions.repo.QuestionRepositoryFactory;
import com.oblalin.aurora.sfcore.utils.AppUtils;
import com.oblalin.aurora.sfcore.utils.SfUtility;
import com.oblalin.aurora.sfcore.views.ProgressViewHolder;

import config.AppConfig;

import appcontext.AppContextHolder;

import app.di.ModuleServiceFactory;
import app.di.Providers;

import events.EventStandardViewModel;

import app.image.ImageRequest;

import app.locale.CommonUtils;

import logging.Logger;

import com.squareup.picasso.Picasso;

import app.network.di.ClientModule;
import app.network.di.NetworkProviderFactory;
import app.network.di.RetrofitFactory;
import app.network.di.ServiceModule;

import app.text.TextFormatter;

import java.util.List;

import javax.inject.Provider;

/**
 * Uses a raw List: entries are cast to Latest when read, and an entry of another type makes
 * getItemViewType catch the ClassCastException and return -1.
 */
public final class ProfileAdapter extends RecyclerView.Adapter {

    public RestAPIInterface api;
    /**
     * Receives event rows whose schedule must still be worked out from timezone data; see the
     * Event branch of onBindViewHolder.
     */
    public final EventStandardViewModel calendarHelper;
    public final List items;
    public final boolean enabled;

    /**
     * Not final, because onCreateViewHolder overwrites it; ProfileImageCallback reads it when
     * tinting placeholders.
     */
    public Context context;

    // Constructor to initialize adapter with dependencies and list data
    public ProfileAdapter(EventStandardViewModel eventStandardViewModel, List list, FragmentActivity context, boolean isEnabled) {
        // Builds the dependency graph by hand to obtain the REST API client
        ServiceModule serviceModule = new ServiceModule();
        CommonUtils commonUtils = new CommonUtils();
        ClientModule clientModule = ClientModule.create(commonUtils);
        // DoubleCheck.provider wraps a factory so that get() creates its value once and then
        // returns that same instance; the Retrofit provider built here is shared by several
        // factories below.
        Provider retrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitFactory.create(commonUtils, clientModule,
                dagger.internal.DoubleCheck.provider(ClientModule.provideConfig(commonUtils))));
        ReplyServiceFactory apiFactory = ReplyServiceFactory.fromRetrofit(
                dagger.internal.DoubleCheck.provider(NetworkProviderFactory.createForRetrofit(commonUtils, retrofitProvider)));
        Provider apiProvider = Providers.scoped(serviceModule, apiFactory, 0);
        Provider serviceProvider = Providers.scoped(serviceModule, apiFactory, 2);
        dagger.internal.DoubleCheck.provider(new QuestionRepositoryFactory(serviceProvider, 2));
        Provider clientProvider = dagger.internal.DoubleCheck.provider(new NetworkProviderFactory(commonUtils, clientModule, 2));
        Provider replyProvider = Providers.scoped(serviceModule, new ReplyServiceFactory(clientProvider, 8), 5);
        dagger.internal.DoubleCheck.provider(new FeedListViewModelFactory(serviceProvider, replyProvider, 2));
        ReplyServiceFactory clientFactory = ReplyServiceFactory.fromClient(
                dagger.internal.DoubleCheck.provider(NetworkProviderFactory.createForClient(commonUtils, clientModule)));
        dagger.internal.DoubleCheck.provider(new ModuleServiceFactory(serviceModule, clientFactory, 4));
        Provider headerServiceProvider = Providers.scoped(serviceModule,
                ReplyServiceFactory.fromService(dagger.internal.DoubleCheck.provider(RetrofitFactory.createWithHeaders(commonUtils,
                        dagger.internal.DoubleCheck.provider(ClientModule.provideHeaders(commonUtils)), clientModule))), 1);
        dagger.internal.DoubleCheck.provider(LaunchpadRepositoryFactory.INSTANCE);
        dagger.internal.DoubleCheck.provider(new QuestionRepositoryFactory(replyProvider, 1));
        dagger.internal.DoubleCheck.provider(new ReplyServiceFactory(serviceProvider, 18));
        dagger.internal.DoubleCheck.provider(new FeedListViewModelFactory(headerServiceProvider, serviceProvider, 1));
        Provider retrofitServiceProvider = dagger.internal.DoubleCheck.provider(new NetworkProviderFactory(commonUtils, retrofitProvider, 5));
        ReplyServiceFactory retrofitServiceFactory = new ReplyServiceFactory(retrofitServiceProvider, 5);
        dagger.internal.DoubleCheck.provider(new ModuleServiceFactory(serviceModule, retrofitServiceFactory, 7));
        Provider defaultClientProvider = dagger.internal.DoubleCheck.provider(NetworkProviderFactory.createDefault(commonUtils, clientModule));
        ReplyServiceFactory defaultClientFactory = new ReplyServiceFactory(defaultClientProvider, 2);
        dagger.internal.DoubleCheck.provider(new ModuleServiceFactory(serviceModule, defaultClientFactory, 3));
        Provider typedClientProvider = dagger.internal.DoubleCheck.provider(new NetworkProviderFactory(commonUtils, clientModule, 1));
        ReplyServiceFactory typedClientFactory = new ReplyServiceFactory(typedClientProvider, 3);
        dagger.internal.DoubleCheck.provider(new ModuleServiceFactory(serviceModule, typedClientFactory, 6));
        // api is taken from apiProvider, the scoped provider built on serviceModule and the
        // Retrofit-backed apiFactory with index 0.
        api = (RestAPIInterface) apiProvider.get();
        calendarHelper = eventStandardViewModel;
        items = list;
        this.enabled = isEnabled;
        this.context = context;
    }

    // Returns the number of items in the list
    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        List localList = items;
        if (localList != null && localList.size() > 0) {
            return localList.size();
        }
        return 0;
    }

    // Returns the view type for the given position
    @Override
    public int getItemViewType(int index) {
        List localList = items;
        try {
            // Worked cases: a Latest with a type gives 0 (content card); a null entry or a Latest
            // with a null type gives 1 (progress row); an index past the end or a non-Latest entry
            // throws, is logged and gives -1.
            if (localList != null && localList.size() > 0 && localList.get(index) != null &&
                    ((Latest) localList.get(index)).getType() != null) {
                return 0;
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
        // -1 reaches onCreateViewHolder as a non-zero type and gets the progress layout, but
        // onBindViewHolder binds nothing for it.
        return -1;
    }

    // Binds data to the view holder at the given position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder's own type rather than recomputing it from the list, so the cast
        // below matches the layout built in onCreateViewHolder.
        int viewType = viewHolder.getItemViewType();
        if (viewType == 0) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;
            Latest latest = (Latest) items.get(position);
            // Rows with a null type return before any view is touched, so the holder
            // keeps whatever an earlier bind set.
            if (latest == null || latest.getType() == null) {
                return;
            }

            // Set excerpt
            if (AppUtils.isExtendedCardEnabled()) {
                if (AppUtils.isNotEmpty(latest.getExcerpt())) {
                    profileViewHolder.excerptView.setVisibility(View.VISIBLE);
                    profileViewHolder.excerptView.setText(latest.getExcerpt());
                } else {
                    profileViewHolder.excerptView.setVisibility(View.GONE);
                }
            }

            // Handle different content types
            if (latest.getType().equalsIgnoreCase("Event")) {
                profileViewHolder.typeLabel.setText(context.getResources().getString(R.string.events));
                profileViewHolder.eventInfoLayout.setVisibility(View.VISIBLE);
                // A null or empty startsAt clears both labels, so a recycled holder does not show
                // another event's date.
                if (latest.getStartsAt() != null && !latest.getStartsAt().isEmpty()) {
                    profileViewHolder.dateView.setText(SfUtility.formatEventDate(context, latest.getStartsAt(), true));
                    profileViewHolder.timeView.setText(SfUtility.formatEventMonth(latest.getStartsAt(), true));
                } else {
                    profileViewHolder.dateView.setText("");
                    profileViewHolder.timeView.setText("");
                }

                // Hide unnecessary fields for events
                profileViewHolder.imageView.setVisibility(View.GONE);
                profileViewHolder.imageContainer.setVisibility(View.GONE);
                profileViewHolder.thumbView.setVisibility(View.GONE);
                profileViewHolder.publishedView.setVisibility(View.GONE);
                // Schedule handling runs only when a timezone name exists. Without a standardized
                // start date, calendarHelper gets this adapter position with the raw timezone,
                // start, end and day flags, plus the CommonUtils locale and the user time zone.
                // With a standardized start date, its values are written straight into the
                // published, date and time views.
                if (AppUtils.isNotEmpty(latest.getTimezoneName())) {
                    if (latest.getStandardizedEvent() == null || !AppUtils.isNotEmpty(latest.getStandardizedEvent().getStartDate())) {
                        calendarHelper.updateEventSchedule(
                                latest.getTimezoneIso(), context, position, latest.getTimezoneName(),
                                latest.getTimezoneOffset(), latest.getStartsAt(), latest.getEndsAt(), latest.getIsAllDay(),
                                latest.getIsMultiDay(), CommonUtils.getLocale(AppContextHolder.appContext),
                                AppConfig.getCurrentUserTimeZone());
                    } else {
                        profileViewHolder.publishedView.setVisibility(View.VISIBLE);
                        profileViewHolder.publishedView.setText(latest.getStandardizedEvent().getStartDate());
                        profileViewHolder.publishedView.setTag(context.getString(R.string.feed_published));
                        profileViewHolder.dateView.setText(AppUtils.formatDay(latest.getStandardizedEvent().getMonthDate()));
                        profileViewHolder.timeView.setText(AppUtils.formatMonth(latest.getStandardizedEvent().getMonthDate()));
                    }
                }
            } else if (latest.getType().equalsIgnoreCase("Album")) {
                profileViewHolder.typeLabel.setText(context.getResources().getString(R.string.albums));
                profileViewHolder.eventInfoLayout.setVisibility(View.GONE);
                // The placeholder thumb is set up behind the image. For callback type 0 it stays
                // visible even after a successful load, because success() hides the container only
                // for types 1 and 2.
                if (AppUtils.isNotEmpty(latest.getImgUrl())) {
                    profileViewHolder.imageView.setVisibility(View.VISIBLE);
                    profileViewHolder.imageContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setVisibility(View.VISIBLE);
                    AppUtils.setIconTint(context, profileViewHolder.thumbView, R.drawable.thumb_albums_placeholder);
                    profileViewHolder.thumbView.setBackgroundResource(R.drawable.thumb_albums_placeholder);
                    String url = AppUtils.toImageUrl(latest.getImgUrl());
                    Picasso client = AppUtils.getImageClient(context);
                    // The callback holds this adapter and holder; its type tells error() which
                    // placeholder to restore.
                    ProfileImageCallback callback = new ProfileImageCallback(this, profileViewHolder, 0);
                    ImageRequest imageRequest = new ImageRequest();
                    imageRequest.setFlags(0);
                    imageRequest.setTarget(profileViewHolder.imageView);
                    imageRequest.setUrl(url);
                    imageRequest.setClient(client);
                    imageRequest.setExtras(null);
                    imageRequest.setOptions(0);
                    imageRequest.setListener(callback);
                    imageRequest.setCache(true);
                    imageRequest.load();
                } else {
                    profileViewHolder.imageView.setVisibility(View.GONE);
                    profileViewHolder.imageContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setBackgroundResource(R.drawable.thumb_albums_placeholder);
                    AppUtils.setIconTint(context, profileViewHolder.thumbView, R.drawable.thumb_albums_placeholder);
                }

                // formatPublishDate also receives modifiedAt; a null or empty publishAt hides the
                // label.
                if (latest.getPublishAt() != null && !latest.getPublishAt().isEmpty()) {
                    profileViewHolder.publishedView.setVisibility(View.VISIBLE);
                    profileViewHolder.publishedView.setText(AppUtils.formatPublishDate(context, latest.getPublishAt(), latest.getModifiedAt(), true));
                } else {
                    profileViewHolder.publishedView.setVisibility(View.GONE);
                }
            } else if (latest.getType().equalsIgnoreCase("Page")) {
                profileViewHolder.typeLabel.setText(context.getResources().getString(R.string.Pages));
                profileViewHolder.eventInfoLayout.setVisibility(View.GONE);
                // Page image precedence: the 240x180 landscape thumbnail (callback type 1), then
                // the site's content document image (callback type 2), then the placeholder only.
                // A null getSite() falls through to the placeholder.
                if (latest.getImgLandscapeFile() != null && AppUtils.isNotEmpty(latest.getImgLandscapeFile().getImgTHUMB240BY180URL())) {
                    profileViewHolder.imageView.setVisibility(View.VISIBLE);
                    profileViewHolder.imageContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setVisibility(View.VISIBLE);
                    AppUtils.setIconTint(context, profileViewHolder.thumbView, R.drawable.thumb_pages_placeholder);
                    profileViewHolder.thumbView.setBackgroundResource(R.drawable.thumb_pages_placeholder);
                    if (latest.getImgLandscapeFile().getImgTHUMB240BY180URL() != null && !latest.getImgLandscapeFile().getImgTHUMB240BY180URL().isEmpty()) {
                        String url = AppUtils.toImageUrl(latest.getImgLandscapeFile().getImgTHUMB240BY180URL());
                        Picasso client = AppUtils.getImageClient(context);
                        // Types 1 and 2 hide the placeholder container on success, so a loaded
                        // page image replaces the placeholder.
                        ProfileImageCallback callback = new ProfileImageCallback(this, profileViewHolder, 1);
                        ImageRequest imageRequest = new ImageRequest();
                        imageRequest.setFlags(0);
                        imageRequest.setTarget(profileViewHolder.imageView);
                        imageRequest.setUrl(url);
                        imageRequest.setClient(client);
                        imageRequest.setExtras(null);
                        imageRequest.setOptions(0);
                        imageRequest.setListener(callback);
                        imageRequest.setCache(true);
                        imageRequest.load();
                    }
                } else if (latest.getSite() != null && AppUtils.isNotEmpty(latest.getSite().getImgContentDocumentId())) {
                    profileViewHolder.imageView.setVisibility(View.VISIBLE);
                    profileViewHolder.imageContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setVisibility(View.VISIBLE);
                    AppUtils.setIconTint(context, profileViewHolder.thumbView, R.drawable.thumb_pages_placeholder);
                    profileViewHolder.thumbView.setBackgroundResource(R.drawable.thumb_pages_placeholder);
                    // The site's content document id is first turned into a content URL and then
                    // into an image URL.
                    String url = AppUtils.toImageUrl(AppUtils.getContentUrl(latest.getSite().getImgContentDocumentId()));
                    Picasso client = AppUtils.getImageClient(context);
                    ProfileImageCallback callback = new ProfileImageCallback(this, profileViewHolder, 2);
                    ImageRequest imageRequest = new ImageRequest();
                    imageRequest.setFlags(0);
                    imageRequest.setTarget(profileViewHolder.imageView);
                    imageRequest.setUrl(url);
                    imageRequest.setClient(client);
                    imageRequest.setExtras(null);
                    imageRequest.setOptions(0);
                    imageRequest.setListener(callback);
                    imageRequest.setCache(true);
                    imageRequest.load();
                } else {
                    profileViewHolder.imageView.setVisibility(View.GONE);
                    profileViewHolder.imageContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setBackgroundResource(R.drawable.thumb_pages_placeholder);
                    AppUtils.setIconTint(context, profileViewHolder.thumbView, R.drawable.thumb_pages_placeholder);
                }

                if (latest.getPublishAt() != null && !latest.getPublishAt().isEmpty()) {
                    profileViewHolder.publishedView.setVisibility(View.VISIBLE);
                    profileViewHolder.publishedView.setText(AppUtils.formatPublishDate(context, latest.getPublishAt(), latest.getModifiedAt(), true));
                } else {
                    profileViewHolder.publishedView.setVisibility(View.GONE);
                }
            } else if (latest.getType().equalsIgnoreCase("blog_post") || latest.getType().equalsIgnoreCase("BlogPost")) {
                profileViewHolder.eventInfoLayout.setVisibility(View.GONE);
                profileViewHolder.typeLabel.setText(context.getResources().getString(R.string.blogs_hint));
                if (latest.getImgLandscapeFile() != null && AppUtils.isNotEmpty(latest.getImgLandscapeFile().getImgTHUMB240BY180URL())) {
                    profileViewHolder.imageView.setVisibility(View.VISIBLE);
                    profileViewHolder.imageContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setVisibility(View.VISIBLE);
                    AppUtils.setIconTint(context, profileViewHolder.thumbView, R.drawable.blogs_thubm);
                    profileViewHolder.thumbView.setBackgroundResource(R.drawable.blogs_thubm);
                    String url = AppUtils.toImageUrl(latest.getImgLandscapeFile().getImgTHUMB240BY180URL());
                    Picasso client = AppUtils.getImageClient(context);
                    ProfileImageCallback callback = new ProfileImageCallback(this, profileViewHolder, 3);
                    ImageRequest imageRequest = new ImageRequest();
                    imageRequest.setFlags(0);
                    imageRequest.setTarget(profileViewHolder.imageView);
                    imageRequest.setUrl(url);
                    imageRequest.setClient(client);
                    imageRequest.setExtras(null);
                    imageRequest.setOptions(0);
                    imageRequest.setListener(callback);
                    imageRequest.setCache(true);
                    imageRequest.load();
                } else {
                    profileViewHolder.imageView.setVisibility(View.GONE);
                    profileViewHolder.imageContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setVisibility(View.VISIBLE);
                    profileViewHolder.thumbView.setBackgroundResource(R.drawable.blogs_thubm);
                    AppUtils.setIconTint(context, profileViewHolder.thumbView, R.drawable.blogs_thubm);
                }

                if (latest.getPublishAt() != null && !latest.getPublishAt().isEmpty()) {
                    profileViewHolder.publishedView.setVisibility(View.VISIBLE);
                    profileViewHolder.publishedView.setText(AppUtils.formatPublishDate(context, latest.getPublishAt(), latest.getModifiedAt(), true));
                } else {
                    profileViewHolder.publishedView.setVisibility(View.GONE);
                }
            }

            // Set title
            if (latest.getTitle() != null && !latest.getTitle().isEmpty()) {
                profileViewHolder.titleView.setVisibility(View.VISIBLE);
                profileViewHolder.titleView.setText(latest.getTitle());
            } else {
                profileViewHolder.titleView.setVisibility(View.GONE);
            }

            // Set must-read indicator
            if (latest.getIsMustRead() && !latest.getHasRead()) {
                profileViewHolder.mustReadView.setVisibility(View.VISIBLE);
                profileViewHolder.mustReadView.setText(TextFormatter.format(
                        context.getResources().getString(R.string.must_read_bg)));
            } else {
                profileViewHolder.mustReadView.setVisibility(View.GONE);
            }

            // Set seen/unseen indicator
            if (latest.getHasSeen()) {
                profileViewHolder.seenIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.Gray));
            } else {
                profileViewHolder.seenIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.Unseen));
            }

            // Handle seen/unseen click
            profileViewHolder.seenIndicator.setOnClickListener(new androidx.appcompat.widget.c_2(15, this, latest));
            // The label is left disabled after each bind.
            profileViewHolder.mustReadView.setEnabled(false);
        } else if (viewType == 1) {
            // For progress rows, offline shows an indeterminate spinner and online hides it.
            if (AppUtils.isOffline()) {
                ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
                ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
            } else {
                ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
            }
        }
    }



    // Creates a new view holder based on the view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
            // parent still supplies the layout params.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_items, viewGroup, false);
            ProfileViewHolder profileViewHolder = new ProfileViewHolder(view);
            // Replaces the constructor's context with the inflating one; later binds and image
            // callbacks use this value.
            context = view.getContext();
            // Views are looked up once here and cached on the holder, so each bind only sets
            // values.
            profileViewHolder.excerptView = view.findViewById(R.id.excerpt);
            TextView dateView = view.findViewById(R.id.profileDateLabel);
            profileViewHolder.titleView = view.findViewById(R.id.profileItemTitle);
            profileViewHolder.titleView = view.findViewById(R.id.profileItemTitle);
            profileViewHolder.mustReadView = view.findViewById(R.id.mustReadButton);
            profileViewHolder.timeView = view.findViewById(R.id.profileTime);
            profileViewHolder.dateView = view.findViewById(R.id.profileDate);
            profileViewHolder.imageView = view.findViewById(R.id.thumbImage);
            profileViewHolder.thumbView = view.findViewById(R.id.thumbImageDefault);
            profileViewHolder.imageContainer = view.findViewById(R.id.thumbImageContainer);
            profileViewHolder.typeLabel = view.findViewById(R.id.eventType);
            profileViewHolder.publishedView = view.findViewById(R.id.profilePublishTextView);
            profileViewHolder.eventInfoLayout = view.findViewById(R.id.profileEventLayout);
            profileViewHolder.seenIndicator = view.findViewById(R.id.seen);
            return profileViewHolder;
        }
        // Every type other than 0, including -1, gets the progress layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_layout, viewGroup, false);
        return new ProgressViewHolder(view);
    }



}
