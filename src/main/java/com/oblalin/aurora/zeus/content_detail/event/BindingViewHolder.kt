/*
 * Wraps an EventItemBinding2 so a RecyclerView row uses the binding's root view.
 */
package com.oblalin.aurora.zeus.content_detail.event

import bindings.EventItemBinding2
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder (val binding: EventItemBinding2): RecyclerView.ViewHolder(binding.root)
