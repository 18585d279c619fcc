/*
 * Applies a search result list. The adapter gets the items, pull-to-refresh is re-enabled and its
 * spinner stopped, and the info bar is set according to whether the list is empty.
 */
package com.oblalin.aurora.sfcore.workplace_search

import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem
import com.oblalin.aurora.R
import app.ui.ViewUtils

internal class AutoCompleteWorkPlaceSearchFragmentResultsObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment) : (ArrayList<AutoCompleteSearchItem>) -> Unit {
    override fun invoke(list: ArrayList<AutoCompleteSearchItem>) {
        fragment.getAdapter().updateItems(list)
        fragment.mPullRefreshLayout.isEnabled = true
        fragment.mPullRefreshLayout.isRefreshing = false
        // For an empty list, the container and the text view are hidden, and the text view still
        // gets the no_results string.
        if (list.isEmpty()) {
            ViewUtils.hideView(fragment.mBinding.nestedInfoBar.rLayoutNodataAvailable)
            ViewUtils.hideView(fragment.mBinding.nestedInfoBar.noresultstextview)
            fragment.mBinding.nestedInfoBar.noresultstextview.text = fragment.getString(R.string.no_results)
        } else {
            ViewUtils.showView(fragment.mBinding.nestedInfoBar.rLayoutNodataAvailable)
        }
    }

}
