/*
 * Holds an inflated event item binding and uses its root view as the RecyclerView row.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.events

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EventItemBinding

class EventItemViewHolder(val binding: EventItemBinding): RecyclerView.ViewHolder(binding.getRoot())
