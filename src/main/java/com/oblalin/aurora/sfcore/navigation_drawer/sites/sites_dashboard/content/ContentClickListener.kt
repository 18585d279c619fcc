package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import android.view.View

/**
 * Taps of the content fragment: 0 the clear button (all filters off), 1 the drawer's back arrow
 * (closes the drawer), 2 the search field's clear icon, 3 the search's cancel (search ended).
 */
class ContentClickListener(
    private val fragment: SiteDashboardContentFragment,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> fragment.clearFilters()
            1 -> fragment.navigationDrawerActivity.drawerLayout?.closeDrawers()
            2 -> fragment.clearSearchText()
            3 -> {
                fragment.clearSearchText()
                fragment.hideKeyboard()
                fragment.filterCancelTextView.visibility = View.GONE
                fragment.currentFilterType?.let {
                    fragment.applyFilterSelection(
                        fragment.selectedFilter ?: com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter(it),
                        fragment.searchFilters
                    )
                }
            }
        }
    }
}
