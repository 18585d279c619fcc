/*
 * RecyclerView holder for a loading row, built either from a LoadingViewBinding's root view or
 * from any given view.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingViewBinding

class LoadingViewHolder : RecyclerView.ViewHolder {

    constructor(binding: LoadingViewBinding, viewType: Int) : super(binding.root) {}

    constructor(itemView: View) : super(itemView)
}
