package com.oblalin.aurora.zeus.navigation_drawer.People

import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.zeus.utils.EndlessScrollListener

/** Paging of the people directory (0: the people list, 1: the filter drawer's values). */
class PeopleEndlessScrollListener(
    private val fragment: PeopleTabFragment,
    layoutManager: LinearLayoutManager,
    private val mode: Int
) : EndlessScrollListener(layoutManager) {
    override fun onLoadMore() {
        if (mode == 0) {
            // An empty token means the last page is shown.
            if (fragment.nextPageToken.isNullOrEmpty()) return
            fragment.loadingPending = true
            fragment.scheduleSearch(fragment.isSearchActive)
        } else {
            val page = fragment.currentPage ?: return
            fragment.peopleFilterViewModel.applyFilter(
                fragment.editTextFilterSearch.text.toString(), page, fragment.selectedFilter, fragment.pageSize
            )
        }
    }
}
