package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseFeedTypeBinding

/**
 * Holder of a feed type row; the adapter binds the row's option, radio and site name through it.
 */
class FeedTypeViewHolder(val binding: BaseFeedTypeBinding) : RecyclerView.ViewHolder(binding.root)
