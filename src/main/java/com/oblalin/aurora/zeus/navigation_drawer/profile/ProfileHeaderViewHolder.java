/*
 * Holds title, subtitle and content layout views for one header row; the constructor assigns none
 * of them, so they stay null until set elsewhere.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout contentLayout;

    public ProfileHeaderViewHolder(View v) {
        super(v);

    }
}
