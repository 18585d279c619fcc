/*
 * Receives the outcome of one row image load and adjusts that row's holder. The type given at
 * construction picks the placeholder: 0 for albums, 1 and 2 for pages, and anything else for
 * blogs. On failure it hides the image view and shows the placeholder container with a tinted
 * thumb; on success only the page types hide the placeholder container. It implements both the
 * app's PicassoLoadingCallBacks and Picasso's Callback, whose onError and onSuccess forward to
 * error and success.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile;

import android.view.View;

import com.oblalin.aurora.sfcore.R;
import com.oblalin.aurora.zeus.network.PicassoUtility;
import com.oblalin.aurora.sfcore.utils.AppUtils;

public final class ProfileImageCallback implements PicassoUtility.PicassoLoadingCallBacks, com.squareup.picasso.Callback {

    /**
     * Set by ProfileAdapter: 0 for an album image, 1 for a page landscape thumbnail, 2 for a page
     * site image, 3 for a blog image. Values outside 0 to 2 fall to the blog placeholder.
     */
    public final int type;

    /**
     * Used only for its context when tinting the placeholder.
     */
    public final ProfileAdapter adapter;
    public final ProfileViewHolder holder;
    public ProfileImageCallback(ProfileAdapter adapter, ProfileViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    // Error callback for Picasso image loading
    @Override
    public void error(Exception e) {
        switch (type) {
            case 0: {
                holder.imageView.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.thumbView.setVisibility(View.VISIBLE);
                holder.thumbView.setBackgroundResource(R.drawable.thumb_albums_placeholder);
                AppUtils.setIconTint(adapter.context, holder.thumbView, R.drawable.thumb_albums_placeholder);
                break;
            }
            case 1: {
                holder.imageView.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.thumbView.setVisibility(View.VISIBLE);
                holder.thumbView.setBackgroundResource(R.drawable.thumb_pages_placeholder);
                AppUtils.setIconTint(adapter.context, holder.thumbView, R.drawable.thumb_pages_placeholder);
                break;
            }
            case 2: {
                holder.imageView.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.thumbView.setVisibility(View.VISIBLE);
                holder.thumbView.setBackgroundResource(R.drawable.thumb_pages_placeholder);
                AppUtils.setIconTint(adapter.context, holder.thumbView, R.drawable.thumb_pages_placeholder);
                break;
            }
            default: {
                holder.imageView.setVisibility(View.GONE);
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.thumbView.setVisibility(View.VISIBLE);
                holder.thumbView.setBackgroundResource(R.drawable.blogs_thubm);
                AppUtils.setIconTint(adapter.context, holder.thumbView, R.drawable.blogs_thubm);
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        error(e);
    }

    @Override
    public void onSuccess() {
        success();
    }

    // Success callback for Picasso image loading
    @Override
    public void success() {
        // For types 0 and 3 the container, and so the placeholder thumb behind the image, stays as
        // it is.
        switch (type) {
            case 1:
            case 2:
                holder.imageContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
