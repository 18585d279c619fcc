/*
 * Keeps its own copy of the rows in items; updateList replaces them all and redraws every row.
 * Each bind fills the title, the start date formatted by EventDateFormatter, and the location.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EventAdapterItemBinding
import com.oblalin.aurora.commons.utils.EventDateFormatter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/** Rows of the events listing; a tap hands the row's item to the listener. */
class EventAdapter(private val listener: IRecyclerViewClickListener<Any>, private val kind: Int) :
    RecyclerView.Adapter<EventAdapterViewHolder>() {

    val items = ArrayList<ListOfItems>()

    fun updateList(list: List<ListOfItems>) {
        // Clearing and then copying means later changes to the passed list do not affect the
        // adapter.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAdapterViewHolder =
        EventAdapterViewHolder(this, EventAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EventAdapterViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.title
        holder.binding.dateText.text = EventDateFormatter(2).format(holder.itemView.context, item.startsAt)
        // The empty string clears a location left over in a recycled row.
        holder.binding.locationText.text = item.location ?: ""
        // Reassigned on each bind, so a recycled holder reports the item it shows now.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
