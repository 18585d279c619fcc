package com.oblalin.aurora.zeus.navigation_drawer.People

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MultiViewAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * A tap in a zeus MultiViewAdapter row: kind 0 a filter chip (its filter goes to the people
 * directory, which opens its values, and the chip is redrawn), kind 1 a follow button (its person goes to the recognize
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
                // The chip's filter becomes the one being edited; its values open in the filter drawer.
                (adapter.mListener as? PeopleTabFragment)?.let { fragment ->
                    fragment.selectedFilterPosition = position
                    fragment.selectedFilter = item as com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel
                    (fragment.activity as? com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity)?.drawerLayout
                        ?.openDrawer(androidx.core.view.GravityCompat.END)
                    fragment.openFilter(false)
                }
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
            1 -> (adapter.context as? IRecyclerViewClickListener)?.onItemClick(item)
        }
    }
}
