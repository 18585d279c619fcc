/*
 * Holds view references for one clickable listing row in a RecyclerView. The constructor only
 * passes the view to the superclass and assigns none of the fields, so they stay null until the
 * code creating the holder sets them.
 */
package app.ui.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickableItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout containerLayout;
    public ImageView badgeView;
    public ImageView avatarView;
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public TextView headingView;
    public TextView valueView;
    public LinearLayout actionsLayout;

    public ClickableItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void onClick(View view) {
    }
}
