package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content

import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import base.BaseFragment
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher

/**
 * The content tab of a zeus site dashboard: the drawer's filter search box narrows the filter
 * rows by the text typed ([searchContent]); [searchedText] is the current search.
 */
class SiteDashboardContentFragment : BaseFragment() {
    lateinit var editTextFilterSearch: EditText
    lateinit var clearFilterSearch: ImageButton
    lateinit var filterCancelTextView: TextView
    val filterRows = ArrayList<String>()
    val shownFilterRows = ArrayList<String>()
    var searchedText: String = ""

    /** Binds the drawer's search views; the text watcher runs the search (mode 21). */
    fun bindFilterSearch(search: EditText, clear: ImageButton, cancel: TextView) {
        editTextFilterSearch = search
        clearFilterSearch = clear
        filterCancelTextView = cancel
        search.addTextChangedListener(DelegatingTextWatcher(this, 21))
    }

    fun clearSearchFilter() {
        shownFilterRows.clear()
    }

    fun searchContent(text: String) {
        searchedText = text
        shownFilterRows.clear()
        shownFilterRows.addAll(filterRows.filter { it.contains(text, ignoreCase = true) })
    }
}
