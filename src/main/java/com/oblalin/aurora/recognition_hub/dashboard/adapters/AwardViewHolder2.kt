/*
 * Holds an ActivityItemBinding for ActivityAdapter, along with the parent's context and an
 * optional award listener. The Picasso argument is accepted but never stored.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import bindings.ActivityItemBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

class AwardViewHolder2(
    val binding: ActivityItemBinding,
    private val callback: IManageAwardListener?,
    val context: Context,
    picasso: Picasso?
) : RecyclerView.ViewHolder(binding.root) {
}
