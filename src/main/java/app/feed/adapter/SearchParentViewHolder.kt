package app.feed.adapter

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.enterprise_search.util.SearchCallback
import enterprise.search.binding.EnterpriseSearchParentItemBinding

/** A result row of the enterprise search list. */
class SearchParentViewHolder(val binding: EnterpriseSearchParentItemBinding, val clickListener: SearchCallback) :
    RecyclerView.ViewHolder(binding.root)
