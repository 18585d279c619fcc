/*
 * Shows the list passed in at construction as two-line rows, title above type. An item can be a
 * ContentItem or a map with "title" and "type" keys, and any other element, null included, sets
 * nothing on its row.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import collection.CollectionViewModel
import content.ContentItem

/** The person's published content on the profile: each item's title and type. */
class ProfilePostsAdapter(val collectionViewModel: CollectionViewModel?, val items: List<Any?>, val activity: FragmentActivity?,
                          val isOwnProfile: Boolean) : RecyclerView.Adapter<ProfilePostsAdapter.Holder>() {

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        val title: TextView = itemView.findViewById(android.R.id.text1)
        val type: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    /**
     * The list is fixed at construction, so the count changes only with a new adapter.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Map values become text through toString, and a missing key gives null, which empties
        // that line.
        when (val item = items[position]) {
            is ContentItem -> { holder.title.text = item.title; holder.type.text = item.type }
            is Map<*, *> -> { holder.title.text = item["title"]?.toString(); holder.type.text = item["type"]?.toString() }
        }
    }
}
