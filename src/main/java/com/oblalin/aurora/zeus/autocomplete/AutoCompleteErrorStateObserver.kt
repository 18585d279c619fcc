/*
 * Turns the search error stream into the empty-state view: a non-null error shows the no-data
 * layout and lets AppUtils.showErrorMessage fill it, using the adapter's item count.
 */
package com.oblalin.aurora.zeus.autocomplete

import com.oblalin.aurora.commons.utils.AppUtils
import viewutils.hide
import viewutils.show

class AutoCompleteErrorStateObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment) : (Throwable?) -> Unit{
    override fun invoke(error: Throwable?) {
        error?.let {
            fragment.run {
                binding.content.noDataLayout.show()
                AppUtils.showErrorMessage(activity,it,searchAdapter.itemCount,binding.content.noDataLayout,binding.content.noResultsTextView,binding.content.noResultsTextViewText)
            }

        }?: kotlin.run {
            // A null error means no current failure, so the layout is hidden.
            fragment.binding.content.noDataLayout.hide()
        }
    }
}
