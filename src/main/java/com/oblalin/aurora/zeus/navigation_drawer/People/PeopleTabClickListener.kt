package com.oblalin.aurora.zeus.navigation_drawer.People

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

/**
 * The people directory's buttons: 0 clears all filter chips, 1 clears the search text, 2 cancels
 * the search, 3 clears the filter drawer's search text, 4 cancels the filter drawer's search and 5
 * closes the filter drawer.
 */
class PeopleTabClickListener(private val fragment: PeopleTabFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.clearAllFilters()
            1 -> fragment.searchEditTextPeopleTab.setText("")
            2 -> {
                fragment.cancelBtn.visibility = View.INVISIBLE
                fragment.clearSearchButton.visibility = View.GONE
                fragment.resetFilters()
            }
            3 -> fragment.editTextFilterSearch.setText("")
            4 -> fragment.clearFilterSearchText()
            else -> (fragment.activity as? NavigationDrawerActivity)?.onFilterApplied()
        }
    }
}
