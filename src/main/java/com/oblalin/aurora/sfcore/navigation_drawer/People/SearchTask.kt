package com.oblalin.aurora.sfcore.navigation_drawer.People

import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import java.util.TimerTask

/**
 * The debounced search of the people directory: asks the next page (the first one after a reset)
 * for the search text and the chosen filters, on the main thread.
 */
class SearchTask(private val fragment: PeopleTabFragment, private val fromSearch: Boolean, private val mode: Int) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread {
            if (!fragment.isAdded) return@runOnUiThread
            val token = if (fragment.isFirstPageRequest) "0" else fragment.nextPageToken
            fragment.peopleViewModel.fetchPeople(
                fromSearch, fragment.selectedFilters, token,
                fragment.searchEditTextPeopleTab.text.toString().trim(), fragment.pageSize
            )
        }
    }
}
