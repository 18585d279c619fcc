package item

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemBinding

/** A task item row of a content list. */
class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
