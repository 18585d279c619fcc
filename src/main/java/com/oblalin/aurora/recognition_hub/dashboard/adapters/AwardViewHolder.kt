/*
 * Holds one award row for AwardListAdapter. It keeps the data binding whose root is the item view,
 * the click callback the adapter sets on that binding, and the context the adapter uses to read
 * dimensions.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterPeerToPeerAwardBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

class AwardViewHolder constructor(
    binding: AdapterPeerToPeerAwardBinding, callback: IManageAwardListener, context: Context, picasso: Picasso?, parent: ViewGroup
) :
    RecyclerView.ViewHolder(binding.root) {
    val callback: IManageAwardListener
    val binding: AdapterPeerToPeerAwardBinding
    /**
     * Used by AwardListAdapter to resolve R.dimen.standard_1 for the last row's right margin.
     */
    val context: Context

    init {
        this.binding = binding
        this.callback = callback
        this.context = context
    }
}
