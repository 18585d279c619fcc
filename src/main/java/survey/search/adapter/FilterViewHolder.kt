package survey.search.adapter

import androidx.recyclerview.widget.RecyclerView
import enterprise.search.binding.FilterBinding

/** A filter value row of the enterprise search's filter list. */
class FilterViewHolder(val binding: FilterBinding) : RecyclerView.ViewHolder(binding.root)
