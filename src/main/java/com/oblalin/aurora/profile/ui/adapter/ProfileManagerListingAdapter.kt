/*
 * Lists the manager picker's people in the platform two-line row layout and reports taps through
 * the listener.
 */
package com.oblalin.aurora.profile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.ProfileAllItems
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The people of the manager picker (name and title); a tap goes to the listener. */
class ProfileManagerListingAdapter(val listener: IRecyclerViewClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and nothing here notifies the RecyclerView. Callers that change it must
     * call a notify method afterwards.
     */
    val items = ArrayList<ProfileAllItems>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // text1 carries the name and text2 the title; a null value leaves that line empty.
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.title
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
