/*
 * Holds view references for one feed row in a RecyclerView. The constructor only passes the item
 * view to the superclass, so every field starts null until other code assigns it.
 */
package app.ui.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public TextView descriptionView;
    public ImageView thumbnailView;
    public TextView dateView;
    public TextView titleView;
    public TextView nameView;
    public TextView subtitleView;
    public ImageView iconView;
    public LinearLayout detailsLayout;
    public RelativeLayout rootLayout;
    public FrameLayout frameContainer;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

}
