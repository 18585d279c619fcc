package com.oblalin.aurora.zeus.views

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** The load-more row of a zeus list: its progress bar (id progressBar, or the row itself). */
class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val progressBar: ProgressBar = view.findViewById(R.id.progressBar) ?: view as ProgressBar
    val mProgressBar: ProgressBar get() = progressBar
}
