package survey.search.adapter

import androidx.recyclerview.widget.RecyclerView
import enterprise.search.binding.ReferenceItemBinding

/** A search reference row. */
class ReferenceViewHolder(val binding: ReferenceItemBinding) : RecyclerView.ViewHolder(binding.root)
