package app.sentiment

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseSentimentBinding

/**
 * Holder of a sentiment result row; the adapter sets the item, card and bar through its binding.
 */
class SentimentViewHolder(val binding: BaseSentimentBinding) : RecyclerView.ViewHolder(binding.root)
