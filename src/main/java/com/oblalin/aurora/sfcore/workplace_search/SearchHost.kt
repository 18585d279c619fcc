package com.oblalin.aurora.sfcore.workplace_search

import androidx.fragment.app.Fragment

/** The home screen that hosts the search fragments over its content. */
interface SearchHost {
    fun setSearchActive(active: Boolean)

    fun removeFragment(fragment: Fragment, animate: Boolean)

    fun setDrawerLocked(locked: Boolean)

    fun attachFragment(fragment: Fragment)
}
