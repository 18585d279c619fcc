package app.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import enterprise.search.binding.EnterpriseSearchParentItemBinding

/**
 * Holds a search result row's binding and the click callback that the adapter's bind step uses.
 */
class SearchParentViewHolder(val binding: EnterpriseSearchParentItemBinding ,  val callback: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root)
