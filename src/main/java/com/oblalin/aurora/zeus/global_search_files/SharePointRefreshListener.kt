package com.oblalin.aurora.zeus.global_search_files

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.zeus.viewmodels.externalFileSearch.SharePointFilesViewModel
import viewmodelutils.ViewModelUtils

/** Pull to refresh: the SharePoint list is loaded again from its first page. */
class SharePointRefreshListener(private val fragment: FilesListingBaseFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.itemList.clear()
        fragment.adapter.setItems(fragment.itemList)
        ViewModelUtils.getActivityViewModel(fragment, fragment.viewModelFactory(), SharePointFilesViewModel::class).refresh()
    }
}
