/*
 * Applies a new search result list: the adapter gets the items, pull-to-refresh is re-enabled and
 * its spinner stopped, then the no-data layout is shown with the no-results message when the list
 * is empty and hidden otherwise.
 */
package com.oblalin.aurora.zeus.autocomplete

import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem
import com.oblalin.aurora.R
import viewutils.hide
import viewutils.show

class AutoCompleteResultsObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment) : (ArrayList<AutoCompleteSearchItem>)->Unit{
    override fun invoke(items: ArrayList<AutoCompleteSearchItem>) {
        fragment.run {
            searchAdapter.setItems(items)
            pullRefreshLayout.isEnabled = true
            pullRefreshLayout.isRefreshing = false
            if (items.isEmpty()){
                binding.content.noDataLayout.show()
                binding.content.noResultsTextView.show()
                binding.content.noResultsTextView.text = getString(R.string.search_autocomplete_message_no_results)
            }else{
                binding.content.noDataLayout.hide()
            }

        }
    }
}
