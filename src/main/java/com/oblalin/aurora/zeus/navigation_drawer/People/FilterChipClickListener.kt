package com.oblalin.aurora.zeus.navigation_drawer.People

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MultiViewAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * A tap in a zeus MultiViewAdapter row: kind 0 a filter chip (its filter goes to the filter
 * fragment and the chip is redrawn), kind 1 a follow button (its person goes to the recognize
 * callback).
 */
class FilterChipClickListener(
    private val position: Int,
    private val kind: Int,
    private val adapter: MultiViewAdapter,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = adapter.items?.getOrNull(position)
        when (kind) {
            0 -> {
                (adapter.mListener as? IRecyclerViewClickListener)?.onItemClick(item)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
            1 -> (adapter.context as? IRecyclerViewClickListener)?.onItemClick(item)
        }
    }
}
