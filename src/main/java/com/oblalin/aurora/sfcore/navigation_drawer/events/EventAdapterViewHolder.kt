/*
 * Wraps an inflated event adapter item binding as a RecyclerView row, keeping its adapter.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.events

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EventAdapterItemBinding

class EventAdapterViewHolder(val adapter: EventAdapter, val binding: EventAdapterItemBinding): RecyclerView.ViewHolder(binding.getRoot())
