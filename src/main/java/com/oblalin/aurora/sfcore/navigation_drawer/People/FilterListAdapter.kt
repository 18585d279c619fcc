/*
 * Binds each FilterItem's name into the platform's one-line list row and sends a tapped row's item
 * back to the owning PeopleTabFragment.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import filters.FilterItem

/** The values of the chosen people filter, one row each; a tap applies the value. */
class FilterListAdapter(
    private val fragment: PeopleTabFragment,
    private val items: ArrayList<FilterItem>
) : RecyclerView.Adapter<FilterListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // The listener is set again on every bind, so a recycled row applies the item now at its
        // position, not one it showed before.
        holder.itemView.setOnClickListener { fragment.onFilterSelected(item) }
    }

    /**
     * The count follows the list passed in, so whoever changes that list must notify the adapter.
     */
    override fun getItemCount(): Int = items.size
}
