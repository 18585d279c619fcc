package com.oblalin.aurora.sfcore.workplace_search

import androidx.fragment.app.Fragment

/** The drawer screen (NavigationDrawerActivity: the search host) that hosts the search field's fragments. */
interface SearchHost {
    fun setSearchActive(active: Boolean)

    fun removeFragment(fragment: Fragment, animate: Boolean)

    fun setDrawerLocked(locked: Boolean)

    fun attachFragment(fragment: Fragment)
}
