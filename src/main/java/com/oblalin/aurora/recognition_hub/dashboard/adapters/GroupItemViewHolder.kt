/*
 * Wraps an AwardBaseBinding root in a RecyclerView holder, with the binding public and the click
 * listener private.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ActionClickListener
import app.binding.AwardBaseBinding

class GroupItemViewHolder(
    private val listener: ActionClickListener,
    val binding: AwardBaseBinding
) : RecyclerView.ViewHolder(binding.root)
