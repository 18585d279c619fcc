/*
 * Puts recent items into the search adapter and hides the no-data layout, but ignores them
 * whenever the view model's searchText passes isSafeValue.
 */
package com.oblalin.aurora.zeus.autocomplete

import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem
import textutils.isSafeValue
import viewutils.hide

class AutoCompleteRecentResultsObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment):(ArrayList<AutoCompleteSearchItem>)->Unit {
    override fun invoke(items: ArrayList<AutoCompleteSearchItem>) {
        if (!fragment.viewModel.searchText.isSafeValue()) {
            fragment.run {
                binding.content.noDataLayout.hide()
                searchAdapter.setItems(items)
            }
        }
    }
}
