package clicks

import android.view.View
import app.feed.adapter.BindingViewHolder
import app.feed.adapter.FeedAdapter
import newsletter.NewsLetterViewHolder

/**
 * A click on an option row of a filter list (3: enterprise-search filter, 2: newsletter sort or
 * filter option): the row becomes the selected one and the row's callback gets the option.
 */
class FilterItemClickListener(
    private val adapter: FeedAdapter,
    private val mode: Int,
    private val holder: Any,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = (holder as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition
        val previous = adapter.selectedIndex
        adapter.selectedIndex = position
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        when (holder) {
            is BindingViewHolder -> holder.callback.onItemClick(item)
            is NewsLetterViewHolder -> holder.callback.onItemClick(item)
        }
    }
}
