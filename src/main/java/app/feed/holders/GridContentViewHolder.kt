package app.feed.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ContentGridItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The header row of a core tile list. */
class GridContentViewHolder(val binding: ContentGridItemBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    /** The callback under the name the people tile adapter uses. */
    val clickListener: IRecyclerViewClickListener get() = callback
}
