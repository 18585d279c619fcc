/*
 * Shows autocomplete items as title and type rows; updateItems replaces the whole list, and a tap
 * on a row passes its item to onClick.
 */
package com.oblalin.aurora.sfcore.workplace_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem

/** The suggestions list; a tap hands the item to [onClick]. */
class AutoCompleteAdapter(private val onClick: (AutoCompleteSearchItem) -> Unit) : RecyclerView.Adapter<AutoCompleteAdapter.Holder>() {
    private val items = ArrayList<AutoCompleteSearchItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // item_autocomplete_search must hold both the title view and the type view.
        val title: TextView = view.findViewById(R.id.title)
        val type: TextView = view.findViewById(R.id.type)
    }

    fun updateItems(list: List<AutoCompleteSearchItem>) {
        // The items are copied, so later changes to the caller's list show only after the next
        // update.
        items.clear()
        items.addAll(list)
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged()
    }

    /**
     * Same as updateItems.
     */
    fun setItems(list: List<AutoCompleteSearchItem>) = updateItems(list)

    /** The count that error messages weigh: with items shown, errors go to the screen instead. */
    fun getMessageResId(): Int = items.size

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_autocomplete_search, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.type.text = item.type
        // The listener is set on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
