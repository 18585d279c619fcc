package com.oblalin.aurora.zeus.navigation_drawer.People

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * 0 watches the filter drawer's search: the chosen chip's values are asked again for the text.
 * 1 watches the directory's search bar: the list restarts for the new text.
 */
class PeopleTabTextWatcher(private val fragment: PeopleTabFragment, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        if (mode == 0) {
            fragment.clearFilterSearchButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            // No chip opened the drawer yet: there is no filter to ask values of.
            val filter = try {
                fragment.selectedFilter
            } catch (e: UninitializedPropertyAccessException) {
                return
            }
            if (!fragment.isAdded) return
            fragment.currentPage = 0
            fragment.isFirstPageRequest = true
            fragment.filterEndlessScrollListener?.resetState()
            fragment.peopleFilterViewModel.applyFilter(text, 0, filter, fragment.pageSize)
        } else {
            fragment.searchQuery = text.trim()
            fragment.clearSearchButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            fragment.cancelBtn.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
            fragment.resetPeopleList()
            fragment.resetAndSearch()
        }
    }
}
