/*
 * Restarts the ServiceNow file list on pull to refresh. It empties the fragment's list, hands that
 * to the adapter, then asks the activity-scoped view model to reload.
 */
package com.oblalin.aurora.zeus.global_search_files

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.viewmodels.externalFileSearch.ServiceNowFilesViewModel
import viewmodelutils.ViewModelUtils

/** Pull to refresh: the ServiceNow list is loaded again from its first page. */
class ServiceNowRefreshListener(private val fragment: FilesListingBaseFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.itemList.clear()
        // setItems copies before it clears, so the adapter ends with count 0.
        fragment.adapter.setItems(fragment.itemList)
        ViewModelUtils.getActivityViewModel(fragment, HelpViewModelFactory("service_now", 2), ServiceNowFilesViewModel::class).refresh()
    }
}
