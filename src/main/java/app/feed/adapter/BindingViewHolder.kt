/*
 * Holds one filter row's data binding and its click callback, for the adapter's enterprise search
 * filter mode.
 */
package app.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import enterprise.search.binding.FilterItemBinding

class BindingViewHolder(
    val binding: FilterItemBinding,
    val callback: IRecyclerViewClickListener
) : RecyclerView.ViewHolder(binding.root)
