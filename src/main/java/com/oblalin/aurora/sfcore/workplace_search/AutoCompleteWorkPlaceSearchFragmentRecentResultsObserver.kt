/*
 * Puts the recent search items into the adapter and shows the no-data container. When searchText
 * is valid, the call does nothing and the list stays as it is.
 */
package com.oblalin.aurora.sfcore.workplace_search

import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem
import validation.isValidValue
import app.ui.ViewUtils

internal class AutoCompleteWorkPlaceSearchFragmentRecentResultsObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment) : (ArrayList<AutoCompleteSearchItem>) -> Unit {
    override fun invoke(list: ArrayList<AutoCompleteSearchItem>) {
        // Only applied while the view model holds no valid search text
        if (!isValidValue(fragment.getViewModel().searchText)) {
            ViewUtils.showView(fragment.mBinding.nestedInfoBar.rLayoutNodataAvailable)
            fragment.getAdapter().updateItems(list)
        }
    }

}
