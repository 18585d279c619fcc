package com.google.android.material.datepicker

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment

/**
 * The app's focus listeners of search fields, one per case number: 13, the people directory's
 * search bar (focus opens the search).
 */
class c_2(private val target: Any, private val case: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (case) {
            13 -> if (hasFocus && !(target as PeopleTabFragment).isSearchFocused) target.showSearch()
        }
    }
}
