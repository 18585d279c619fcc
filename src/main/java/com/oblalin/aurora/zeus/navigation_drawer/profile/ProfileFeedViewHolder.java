/*
 * Holds the views of one profile feed card. ProfileFeedAdapter.onCreateViewHolder() fills each
 * field by id, and onBindViewHolder() and ProfileImageLoadCallback change their text and
 * visibility.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileFeedViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView excerptView;
    public TextView mastReadView;
    public TextView endDateView;
    public TextView startDateView;
    public ImageView thumbnailView;
    public ImageView imageView;
    public FrameLayout thumbnailContainer;
    public TextView typeLabelView;
    public TextView publishDateView;
    public LinearLayout eventDateLayout;
    public LinearLayout dividerView;

    /**
     * The constructor only wraps the item view; every field stays null until the adapter assigns
     * it after construction.
     */
    public ProfileFeedViewHolder(View itemView) {
        super(itemView);
    }
}
