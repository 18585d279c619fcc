package com.oblalin.aurora.sfcore.views;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;

/** The load-more row of a list: its progress bar (id progressBar, or the row itself). */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBar progressBar;

    public LoadingViewHolder(View view) {
        super(view);
        ProgressBar bar = view.findViewById(R.id.progressBar);
        progressBar = bar != null ? bar : (ProgressBar) view;
    }
}
