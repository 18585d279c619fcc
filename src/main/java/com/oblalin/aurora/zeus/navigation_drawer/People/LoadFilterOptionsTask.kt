package com.oblalin.aurora.zeus.navigation_drawer.People

/**
 * While the search bar is focused with no chip chosen, the list shows the filter chips instead of
 * search results (mode 1).
 */
class LoadFilterOptionsTask(private val fragment: PeopleTabFragment, private val mode: Int) {
    fun execute() {
        fragment.hideShimmer()
        fragment.updateFilterHeaderVisibility()
        fragment.peopleFilterHorizontalAdapter.notifyDataSetChanged()
    }
}
