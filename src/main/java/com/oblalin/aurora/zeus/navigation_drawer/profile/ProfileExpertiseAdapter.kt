/*
 * Shows expertise rows through a ListAdapter: updateItems submits a fresh copy of the list,
 * DiffUtil matches it against the shown one, and each row binds into the platform's two-line list
 * item, with the name on the first line and the endorsement count on the second.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

/** The expertise rows of a profile: each expertise's name and how many people endorsed it. */
class ProfileExpertiseAdapter : ListAdapter<ExpertiseItem, ProfileExpertiseAdapter.Holder>(Diff) {

    /**
     * The copy matters because ListAdapter ignores a submit of the same list instance it already
     * holds, and because later edits to the caller's list must not change what is compared.
     */
    fun updateItems(items: List<ExpertiseItem>) = submitList(ArrayList(items))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        // A null count shows as 0.
        holder.count.text = (item.count ?: 0).toString()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val count: TextView = view.findViewById(android.R.id.text2)
    }

    private object Diff : DiffUtil.ItemCallback<ExpertiseItem>() {
        /**
         * Rows match by expertise id, so two items whose expertise or id is null both compare as
         * null and count as the same row.
         */
        override fun areItemsTheSame(oldItem: ExpertiseItem, newItem: ExpertiseItem) =
            oldItem.expertise?.id == newItem.expertise?.id
        override fun areContentsTheSame(oldItem: ExpertiseItem, newItem: ExpertiseItem) = oldItem == newItem
    }
}
