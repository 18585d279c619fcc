package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The row of ProfileLinksAdapter: a link's label and its value. */
public final class ActionClickListener extends RecyclerView.ViewHolder {
    public TextView labelView;
    public TextView valueView;

    public ActionClickListener(View itemView) {
        super(itemView);
    }
}
