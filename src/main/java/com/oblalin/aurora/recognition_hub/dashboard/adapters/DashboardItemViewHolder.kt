/*
 * Pairs a DelegateItemBinding row, whose root becomes the item view, with its owning
 * RecognizeListAdapter.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import androidx.recyclerview.widget.RecyclerView

import app.binding.DelegateItemBinding

class DashboardItemViewHolder(
    val adapter: RecognizeListAdapter,
    val binding: DelegateItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
