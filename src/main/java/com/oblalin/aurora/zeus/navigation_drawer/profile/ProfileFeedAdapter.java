/*
 * Turns a list of ContentItem entries into profile feed cards, with a null entry or one without a
 * type shown as a progress row. getItemViewType() picks 0 or 1 per position, onCreateViewHolder()
 * inflates the matching layout and wires a ProfileFeedViewHolder, and onBindViewHolder() fills the
 * card according to whether the item is an Event, Album, Page or blog post. Image rows start a
 * ThumbnailLoader whose ProfileImageLoadCallback reads this adapter's context back if the load
 * fails. The context field starts as the activity and is replaced by each inflated card's context.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;
import com.oblalin.aurora.commons.utils.EventDateFormatter;
import com.oblalin.aurora.zeus.network.RestAPIInterface;
import com.oblalin.aurora.zeus.utils.AppUtils;
import com.oblalin.aurora.zeus.views.ProgressViewHolder;
import content.ContentItem;
import app.helper.AppHelper;
import imageloading.ImageLoader;
import listeners.ItemClickListener;
import app.locale.CommonUtils;
import app.prefs.UserPrefs;
import text.HtmlUtils;
import thumbnails.ThumbnailLoader;
import app.viewmodel.TimezoneInfo;

import java.util.List;

import javax.inject.Inject;

public final class ProfileFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, colors and image loading while binding, and read by
     * ProfileImageLoadCallback.error(); onCreateViewHolder() overwrites it on every card it
     * inflates.
     */
    public Context context;
    public final List items;
    public final boolean showDates;

    @Inject
    public RestAPIInterface apiService;

    /**
     * items is stored as given, so later changes by the caller appear after a notify.
     * adapterCallback serves as context until onCreateViewHolder() inflates the first card.
     */
    public ProfileFeedAdapter(final List items, FragmentActivity adapterCallback, boolean showDates) {
        android.support.v4.media.f_2 newBuilder = new android.support.v4.media.f_2();
        newBuilder.helperModule = AppHelper.INSTANCE;

        // Injection runs before the list, flag and context fields are assigned, and helperModule
        // has to be on the builder before build() is called.
        newBuilder.build().inject(this);
        this.items = items;
        this.showDates = showDates;
        this.context = adapterCallback;
    }

    @Override
    public final int getItemViewType(int position) {
        // Any exception while reading the list, such as an out-of-range position or an element
        // that is not a ContentItem, is logged and turned into -1 instead of breaking layout.
        try {
            // Example: for the list [event, null], position 0 gives 0 and position 1 gives 1, so a
            // null at the end shows as the progress row. An item whose getType() is null is
            // treated the same way.
            if (this.items != null
                    && this.items.size() > 0
                    && this.items.get(position) != null
                    && ((ContentItem) this.items.get(position)).getType() != null) {
                return 0;
            }

            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            com.google.firebase.b_2.logException(e);
        }

        return -1;
    }

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Type 0 builds a card. Every other type, including -1 from getItemViewType(), gets the progress layout.
        switch (viewType) {
            case 0:
                // Each id below has to exist in this inflated layout; a missing one leaves the
                // field null and binding fails later when it touches that view.
                View v = LayoutInflater.from(parent.getContext()).inflate(2131558524, parent, false);
                ProfileFeedViewHolder itemView = new ProfileFeedViewHolder(v);
                // Replaces the constructor's activity context with the inflating view's context,
                // which binding and ProfileImageLoadCallback then use.
                this.context = v.getContext();
                itemView.excerptView = v.findViewById(2131364271);
                TextView labelView = v.findViewById(2131364316);
                itemView.titleView = v.findViewById(2131364266);
                itemView.titleView = v.findViewById(2131364266);
                itemView.mastReadView = v.findViewById(2131362170);
                itemView.endDateView = v.findViewById(2131363324);
                itemView.startDateView =
                        v.findViewById(2131363323);
                itemView.thumbnailView = v.findViewById(2131362864);
                itemView.imageView = v.findViewById(2131362899);
                itemView.thumbnailContainer =
                        v.findViewById(2131362743);

                itemView.typeLabelView = v.findViewById(2131362167);
                itemView.publishDateView = v.findViewById(2131364267);
                itemView.eventDateLayout =
                        v.findViewById(2131362433);


                itemView.dividerView = v.findViewById(2131363235);
                return itemView;
            case 1:
                // A new progress layout is inflated for each holder; binding uses only its
                // progressBar.
                View progressView = LayoutInflater.from(parent.getContext()).inflate(2131558744, parent, false);
                return new ProgressViewHolder(progressView);
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(2131558744, parent, false);
                return new ProgressViewHolder(defaultView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileFeedViewHolder itemHeader;
        ProgressViewHolder progressViewHolder;
        // Binding follows getItemViewType(), so a card holder must carry 0 and a progress holder 1. Any
        // other value, such as -1, binds nothing.
        switch (viewHolder.getItemViewType()) {
            case 0:
                itemHeader = (ProfileFeedViewHolder) viewHolder;
                ContentItem item = (ContentItem) items.get(position);
                // A card is filled only when the item has both a title and a type. Otherwise the
                // method returns and the recycled holder keeps what an earlier bind set.
                if (item != null && item.getTitle() != null && item.getType() != null) {
                    // When excerpts are disabled, the excerpt view's visibility is not touched
                    // here at all.
                    if (AppUtils.isExcerptEnabled()) {
                        if (AppUtils.isNotEmpty(item.getExcerpt())) {
                            itemHeader.excerptView.setVisibility(View.VISIBLE);
                            itemHeader.excerptView.setText(item.getExcerpt());
                        } else {
                            itemHeader.excerptView.setVisibility(View.GONE);
                        }
                    }
                    // Types are compared ignoring case, so EVENT and event both take this branch.
                    // A type matching none of the four branches skips the label, date and image
                    // setup, but it still gets the title, must-read, divider color and click
                    // handling below.
                    if (item.getType().equalsIgnoreCase("Event")) {
                        itemHeader.typeLabelView.setText(
                                context.getResources().getString(2131952088));
                        itemHeader.eventDateLayout.setVisibility(View.VISIBLE);
                        // Both date texts come from startsAt; endDateView receives the time
                        // formatted from that same start value, not from endsAt.
                        if (item.getStartsAt() != null && !item.getStartsAt().isEmpty()) {
                            itemHeader.startDateView.setText(
                                    AppUtils.formatEventDate(context, item.getStartsAt(), true));
                            itemHeader.endDateView.setText(
                                    AppUtils.formatEventTime(item.getStartsAt(), true));
                        }
                        itemHeader.thumbnailView.setVisibility(View.GONE);
                        itemHeader.publishDateView.setVisibility(View.GONE);
                        // With a timezone name, the EventDateFormatter result overwrites both date
                        // texts set above and shows its label in publishDateView, which was just
                        // hidden. Without a name, the plain startsAt values stay.
                        if (AppUtils.isNotEmpty(item.getTimezoneName())) {
                            TimezoneInfo tzi =
                                    new EventDateFormatter(2)
                                            .getTimezoneInfo(
                                    item.getTimezoneIso(),
                                    context,
                                    position,
                                    item.getTimezoneName(),
                                    item.getTimezoneOffset(),
                                    item.getStartsAt(),
                                    item.getEndsAt(),
                                    item.isAllDay(),
                                    item.isMultiDay(),
                                    CommonUtils.getLocale(AppContextHolder.instance),
                                    UserPrefs.getCurrentUserTimeZone());
                            itemHeader.publishDateView.setVisibility(View.VISIBLE);
                            itemHeader.publishDateView.setText(tzi.timezoneLabel);
                            itemHeader.publishDateView.setTag(context.getString(2131951660));
                            itemHeader.startDateView.setText(
                                    AppUtils.formatDate(
                                    tzi.dateTime));
                            itemHeader.endDateView.setText(
                                    AppUtils.formatTime(tzi.dateTime));
                        }
                    } else if (item.getType().equalsIgnoreCase("Album")) {
                        itemHeader.typeLabelView.setText(
                                context.getResources().getString(2131952084));
                        itemHeader.eventDateLayout.setVisibility(View.GONE);
                        // The placeholder tint and background are applied before the load starts,
                        // so the placeholder shows until the thumbnail arrives or the callback's
                        // error path restores it.
                        if (AppUtils.isNotEmpty(item.getImgLandscape())) {
                            itemHeader.thumbnailView.setVisibility(View.VISIBLE);
                            itemHeader.thumbnailContainer.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setVisibility(View.VISIBLE);
                            AppUtils.applyPlaceholderTint(
                                    this.context, itemHeader.imageView, 2131230856);
                            itemHeader.imageView.setBackgroundResource(2131230856);
                            String imageUrl = item.getImgLandscape();
                            ImageLoader imageLoader = AppUtils.getImageLoader(this.context);
                            // Code 0 makes ProfileImageLoadCallback restore the Album placeholder
                            // on error; Page passes 1 and blog posts 2. The resource it restores
                            // has to match the one set here.
                            ProfileImageLoadCallback callback =
                                    new ProfileImageLoadCallback(this, itemHeader, 0);

                            ThumbnailLoader thumbnailLoader = new ThumbnailLoader();
                            // Every loader field is assigned before load() is called. The
                            // placeholder fields stay empty because the placeholder comes from the
                            // imageView background set above.
                            thumbnailLoader.loadMode = 0;
                            thumbnailLoader.targetView = itemHeader.thumbnailView;
                            thumbnailLoader.imageUrl = imageUrl;
                            thumbnailLoader.imageLoader = imageLoader;
                            thumbnailLoader.placeholder = null;
                            thumbnailLoader.placeholderResId = 0;
                            thumbnailLoader.callback = callback;
                            thumbnailLoader.fitToView = true;
                            thumbnailLoader.load();
                        } else {
                            // With no image URL, the thumbnail is hidden and the container shows
                            // only the placeholder image.
                            itemHeader.thumbnailView.setVisibility(View.GONE);
                            itemHeader.thumbnailContainer.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setBackgroundResource(2131230856);
                            AppUtils.applyPlaceholderTint(
                                    this.context, itemHeader.imageView, 2131230856);
                        }

                        // The publish date shows only for a non-empty publishAt, formatted by
                        // AppUtils.formatPublishDate. Null or empty hides the view, so a recycled
                        // card does not keep an older date.
                        if (item.getPublishAt() != null && !item.getPublishAt().isEmpty()) {
                            itemHeader.publishDateView.setVisibility(View.VISIBLE);
                            String publishAt = item.getPublishAt();
                            String modifiedAt = item.getModifiedAt();
                            itemHeader.publishDateView
                                    .setText(AppUtils.formatPublishDate(publishAt));

                        } else {
                            itemHeader.publishDateView.setVisibility(View.GONE);
                        }
                    } else if (item.getType().equalsIgnoreCase("Page")) {
                        itemHeader.typeLabelView.setText(
                                context.getResources().getString(2131952089));
                        itemHeader.eventDateLayout.setVisibility(View.GONE);
                        // Same flow as Album, with the Page placeholder resource and callback code
                        // 1.
                        if (AppUtils.isNotEmpty(item.getImgLandscape())) {
                            itemHeader.thumbnailView.setVisibility(View.VISIBLE);
                            itemHeader.thumbnailContainer.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setVisibility(View.VISIBLE);
                            AppUtils.applyPlaceholderTint(
                                    this.context, itemHeader.imageView, 2131231466);
                            itemHeader.imageView.setBackgroundResource(2131231466);
                            String imageUrl = item.getImgLandscape();
                            ImageLoader imageLoader = AppUtils.getImageLoader(this.context);
                            ProfileImageLoadCallback callback =
                                    new ProfileImageLoadCallback(this, itemHeader, 1);

                            ThumbnailLoader thumbnailLoader = new ThumbnailLoader();
                            thumbnailLoader.loadMode = 0;
                            thumbnailLoader.targetView = itemHeader.thumbnailView;
                            thumbnailLoader.imageUrl = imageUrl;
                            thumbnailLoader.imageLoader = imageLoader;
                            thumbnailLoader.placeholder = null;
                            thumbnailLoader.placeholderResId = 0;
                            thumbnailLoader.callback = callback;
                            thumbnailLoader.fitToView = true;
                            thumbnailLoader.load();
                        } else {
                            itemHeader.thumbnailView.setVisibility(View.GONE);
                            itemHeader.thumbnailContainer.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setBackgroundResource(2131231466);
                            AppUtils.applyPlaceholderTint(
                                    this.context, itemHeader.imageView, 2131231466);
                        }


                        // Publish date handling here matches the Album branch.
                        if (item.getPublishAt() != null && !item.getPublishAt().isEmpty()) {
                            itemHeader.publishDateView.setVisibility(View.VISIBLE);
                            String publishAt = item.getPublishAt();
                            String modifiedAt = item.getModifiedAt();
                            itemHeader.publishDateView
                                    .setText(AppUtils.formatPublishDate(publishAt));
                        } else {
                            itemHeader.publishDateView.setVisibility(View.GONE);
                        }
                    } else if (item.getType().equalsIgnoreCase("blog_post")
                            || item.getType().equalsIgnoreCase("BlogPost")) {
                        itemHeader.eventDateLayout.setVisibility(View.GONE);
                        itemHeader.typeLabelView.setText(
                                context.getResources().getString(2131952085));
                        // Blog posts take getImgTHUMB240BY180URL() from getImgLandscapeFile()
                        // instead of getImgLandscape(), and need that file object to be non-null.
                        if (item.getImgLandscapeFile() != null
                                && AppUtils.isNotEmpty(
                                item.getImgLandscapeFile().getImgTHUMB240BY180URL())) {
                            itemHeader.thumbnailView.setVisibility(View.VISIBLE);
                            itemHeader.thumbnailContainer.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setVisibility(View.VISIBLE);
                            AppUtils.applyPlaceholderTint(
                                    this.context, itemHeader.imageView, 2131230905);
                            itemHeader.imageView.setBackgroundResource(2131230905);
                            String imageUrl =
                                    item.getImgLandscapeFile()
                                            .getImgTHUMB240BY180URL();
                            ImageLoader imageLoader = AppUtils.getImageLoader(this.context);
                            ProfileImageLoadCallback callback =
                                    new ProfileImageLoadCallback(this, itemHeader, 2);

                            ThumbnailLoader thumbnailLoader = new ThumbnailLoader();
                            thumbnailLoader.loadMode = 0;
                            thumbnailLoader.targetView = itemHeader.thumbnailView;
                            thumbnailLoader.imageUrl = imageUrl;
                            thumbnailLoader.imageLoader = imageLoader;
                            thumbnailLoader.placeholder = null;
                            thumbnailLoader.placeholderResId = 0;
                            thumbnailLoader.callback = callback;
                            thumbnailLoader.fitToView = true;
                            thumbnailLoader.load();
                        } else {
                            itemHeader.thumbnailView.setVisibility(View.GONE);
                            itemHeader.thumbnailContainer.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setVisibility(View.VISIBLE);
                            itemHeader.imageView.setBackgroundResource(2131230905);
                            AppUtils.applyPlaceholderTint(
                                    this.context, itemHeader.imageView, 2131230905);
                        }
                        if (item.getPublishAt() != null && !item.getPublishAt().isEmpty()) {
                            itemHeader.publishDateView.setVisibility(View.VISIBLE);
                            String publishAt = item.getPublishAt();
                            String modifiedAt = item.getModifiedAt();
                            itemHeader.publishDateView
                                    .setText(AppUtils.formatPublishDate(publishAt));
                        } else {
                            itemHeader.publishDateView.setVisibility(View.GONE);
                        }
                    }

                    // The title cannot be null here because of the check at the top, so only an
                    // empty title hides the view.
                    if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                        itemHeader.titleView.setVisibility(View.VISIBLE);
                        itemHeader.titleView.setText(item.getTitle());
                    } else {
                        itemHeader.titleView.setVisibility(View.GONE);
                    }
                    // The badge shows only for items marked must-read that are not yet read, with
                    // its text parsed from an HTML string resource.
                    if (item.getIsMustRead() && !item.getHasRead()) {
                        itemHeader.mastReadView.setVisibility(View.VISIBLE);
                        itemHeader.mastReadView.setText(
                                HtmlUtils.fromHtml(
                                context.getResources().getString(2131952082)));
                    } else {
                        itemHeader.mastReadView.setVisibility(View.GONE);
                    }
                    // getHasSeen() picks between two divider background colors, so seen and unseen
                    // cards are told apart by the divider.
                    if (item.getHasSeen()) {
                        Context context = this.context;
                        int read_color = androidx.core.content.ContextCompat.getColor(context, 2131100513);
                        itemHeader.dividerView
                        .setBackgroundColor(read_color);
                    } else {
                        Context context = this.context;
                        int unread_color = androidx.core.content.ContextCompat.getColor(context, 2131100528);
                        itemHeader.dividerView
                        .setBackgroundColor(unread_color);
                    }
                    // Each bind installs a new ItemClickListener with code 3 on the divider view,
                    // carrying the item bound at this position.
                    itemHeader.dividerView.setOnClickListener(
                            new ItemClickListener(3,this,item));
                    // Runs on every bound card, including those where the badge is hidden.
                    itemHeader.mastReadView.setEnabled(false);
                    return;
                }

                return;
            case 1:
                // Online, the progress bar spins indeterminately; offline, it is hidden and the
                // row shows nothing. The check runs on each bind, so the row reflects connectivity
                // only when it is bound again.
                if (AppUtils.isNetworkAvailable()) {
                    progressViewHolder = (ProgressViewHolder) viewHolder;
                    progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                    progressViewHolder.progressBar.setIndeterminate(true);
                    return;
                }
                progressViewHolder = (ProgressViewHolder) viewHolder;
                progressViewHolder.progressBar.setVisibility(View.GONE);
                return;
            default:
        }
    }

    @Override
    public final int getItemCount() {
        // A null or empty list yields 0, so RecyclerView then asks for no view type or binding at
        // all.
        return (this.items == null || this.items.size() <= 0) ? 0 : this.items.size();
    }
}
