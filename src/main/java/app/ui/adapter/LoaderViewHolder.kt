package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import bindings.EventItemBinding2

/** The loading row at the end of a content list. */
class LoaderViewHolder(val binding: EventItemBinding2) : RecyclerView.ViewHolder(binding.root)
