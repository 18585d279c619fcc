package com.oblalin.aurora.sfcore.navigation_drawer.People

import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import sffilters.PeopleFilter

/**
 * The sfcore people filter: its chips are listed by a MultiViewAdapter; a tap on a chip turns that
 * filter on or off, and [selectedFilters] are the ones on.
 */
open class PeopleFilterFragment : Fragment(), IRecyclerViewClickListener {

    val filters = ArrayList<PeopleFilter>()

    val selectedFilters: List<PeopleFilter> get() = filters.filter { it.selected }

    override fun onItemClick(item: Any?) {
        val filter = item as? PeopleFilter ?: return
        filter.selected = !filter.selected
    }
}
