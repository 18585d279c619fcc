/*
 * Holds the views of one profile content card. Its fields start null, are filled by
 * ProfileAdapter.onCreateViewHolder from the profile_items layout, and are then read by
 * onBindViewHolder and ProfileImageCallback.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView publishedView;
    public TextView dateView;
    public TextView timeView;
    /**
     * Wraps the placeholder thumb; binds and image callbacks show or hide it.
     */
    public FrameLayout imageContainer;
    public ImageView imageView;
    public ImageView thumbView;
    public LinearLayout seenIndicator;
    public TextView excerptView;
    public TextView mustReadView;
    public TextView typeLabel;
    public LinearLayout eventInfoLayout;

    public ProfileViewHolder(View itemView) {
        super(itemView);
    }
}
