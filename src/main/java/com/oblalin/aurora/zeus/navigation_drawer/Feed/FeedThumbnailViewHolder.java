package com.oblalin.aurora.zeus.navigation_drawer.Feed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A feed row with a thumbnail and the placeholder image shown when there is none. */
public class FeedThumbnailViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnailView;
    public ImageView imageView;

    public FeedThumbnailViewHolder(View itemView) {
        super(itemView);
    }
}
