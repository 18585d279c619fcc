package app.home.tiles

import androidx.recyclerview.widget.RecyclerView
import bindings.SectionBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The header row of a zeus tile list. */
class GridViewHolder(val binding: SectionBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    /** The callback under the name the people tile adapter uses. */
    val clickListener: IRecyclerViewClickListener get() = callback
}
