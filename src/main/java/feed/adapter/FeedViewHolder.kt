/*
 * Holds a RecyclerView row's data binding and caches the root view's Context for click handlers
 * such as FeedClickListener.
 */
package feed.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFeedDelegateBinding

class FeedViewHolder(val binding: ItemFeedDelegateBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val context: Context = binding.root.context

}
