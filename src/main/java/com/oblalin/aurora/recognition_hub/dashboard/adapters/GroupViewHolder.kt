/*
 * Wraps a GroupBinding root in a RecyclerView holder, with the binding public and the
 * ActionClickListener private.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ActionClickListener
import bindings.GroupBinding

class GroupViewHolder(
    private val listener: ActionClickListener,
    val binding: GroupBinding
) : RecyclerView.ViewHolder(binding.root)
