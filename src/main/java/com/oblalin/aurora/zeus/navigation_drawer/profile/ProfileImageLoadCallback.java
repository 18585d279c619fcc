/*
 * Finishes a thumbnail load for a feed row. On error it hides the thumbnail and brings back the
 * placeholder image for the row's type; on success it changes views only for the Page code. It
 * keeps the adapter only to read ProfileFeedAdapter.context for tinting, so the tint uses whatever
 * context that field holds when the callback fires.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedThumbnailViewHolder;
import com.oblalin.aurora.zeus.network.PicassoUtility;
import com.oblalin.aurora.zeus.utils.AppUtils;

/**
 * placeholderCode is a placeholder code chosen by ProfileFeedAdapter: 0 for Album, 1 for Page, 2 for blog
 * posts. Codes 0 to 2 need a ProfileFeedViewHolder and a ProfileFeedAdapter, and any other code
 * needs a FeedThumbnailViewHolder.
 */
public final class ProfileImageLoadCallback implements PicassoUtility.PicassoLoadingCallBacks {
    public final int placeholderCode;
    public final RecyclerView.Adapter<?> adapter;
    public final RecyclerView.ViewHolder holder;



    /**
     * The holder is captured at bind time. If it is recycled before the load ends, the callback
     * changes whatever row that holder shows by then.
     */
    public ProfileImageLoadCallback(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, int placeholderCode) {
        this.placeholderCode = placeholderCode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void success() {
        // Only code 1 reacts to success; codes 0, 2 and any other leave the views as the adapter
        // set them.
        switch (placeholderCode) {
            case 1:

                final ProfileFeedViewHolder viewHolder = (ProfileFeedViewHolder) holder;
                // After a Page image loads, thumbnailContainer is hidden, while thumbnailView
                // keeps the visibility the adapter gave it.
                viewHolder.thumbnailContainer.setVisibility(View.GONE);
                return;
            default:
        }
    }


    @Override
    public final void error(Exception e) {
        switch (placeholderCode) {
            case 0:

                // Cases 0 to 2 each repeat the adapter's no-image branch for their type with the
                // same placeholder resource, so a failed load looks like an item without an image.
                final ProfileFeedViewHolder albumViewHolder = (ProfileFeedViewHolder) holder;
                albumViewHolder.thumbnailView.setVisibility(View.GONE);
                albumViewHolder.thumbnailContainer.setVisibility(View.VISIBLE);
                albumViewHolder.imageView.setVisibility(View.VISIBLE);
                albumViewHolder.imageView.setBackgroundResource(2131230856);
                AppUtils.applyPlaceholderTint(
                        ((ProfileFeedAdapter) this.adapter).context,
                        albumViewHolder.imageView,
                        2131230856
                );
                return;
            case 1:

                final ProfileFeedViewHolder pageViewHolder = (ProfileFeedViewHolder) holder;
                pageViewHolder.thumbnailView.setVisibility(View.GONE);
                pageViewHolder.thumbnailContainer.setVisibility(View.VISIBLE);
                pageViewHolder.imageView.setVisibility(View.VISIBLE);
                pageViewHolder.imageView.setBackgroundResource(2131231466);
                AppUtils.applyPlaceholderTint(
                        ((ProfileFeedAdapter) this.adapter).context,
                        pageViewHolder.imageView,
                        2131231466
                );
                return;
            case 2:

                final ProfileFeedViewHolder blogViewHolder = (ProfileFeedViewHolder) holder;
                blogViewHolder.thumbnailView.setVisibility(View.GONE);
                blogViewHolder.thumbnailContainer.setVisibility(View.VISIBLE);
                blogViewHolder.imageView.setVisibility(View.VISIBLE);
                blogViewHolder.imageView.setBackgroundResource(2131230905);
                AppUtils.applyPlaceholderTint(
                        ((ProfileFeedAdapter) this.adapter).context,
                        blogViewHolder.imageView,
                        2131230905
                );

                return;
            default:
                // The default case sets the placeholder background but applies no tint and touches
                // only thumbnailView and imageView.
                final FeedThumbnailViewHolder viewHolderByAdapter = (FeedThumbnailViewHolder) holder;
                viewHolderByAdapter.thumbnailView.setVisibility(View.GONE);
                viewHolderByAdapter.imageView.setVisibility(View.VISIBLE);
                viewHolderByAdapter.imageView.setBackgroundResource(2131230856);
                return;
        }
    }
}
