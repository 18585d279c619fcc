package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding

/**
 * Holds a ListItemBinding and gives its root view to RecyclerView as the row.
 */
class BindingViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
