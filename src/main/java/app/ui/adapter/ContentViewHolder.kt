package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentBinding

/** A content row of a content list. */
class ContentViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root)
