/*
 * Shows listing choices in the platform single-line row layout and reports taps through the click
 * listener.
 */
package com.oblalin.aurora.profile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.profile.model.ProfileItemListingData

/** The choices of the item picker (their display name, else label or name); a tap goes to the listener. */
class ProfileItemListingAdapter(private val listener: IRecyclerViewClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ProfileItemListingData>()

    /**
     * Copies the entries into its own list, so later additions or removals in the caller's list
     * aren't shown; every row is then redrawn.
     */
    fun setItems(newItems: List<ProfileItemListingData>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.displayName ?: item.label ?: item.name
        // The handler captures this item itself rather than its position.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
