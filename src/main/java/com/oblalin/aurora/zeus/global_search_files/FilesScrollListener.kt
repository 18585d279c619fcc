/*
 * Loads the next page of the SharePoint file list when the inherited endless-scroll logic calls
 * onLoadMore.
 */
package com.oblalin.aurora.zeus.global_search_files

import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.zeus.utils.EndlessScrollListener
import com.oblalin.aurora.zeus.viewmodels.externalFileSearch.SharePointFilesViewModel
import viewmodelutils.ViewModelUtils

/** Asks the SharePoint list's next page; a placeholder row stands at the end until it arrives. */
class FilesScrollListener(
    private val fragment: FilesListingBaseFragment,
    layoutManager: LinearLayoutManager,
    visibleThreshold: Int
) : EndlessScrollListener(layoutManager, visibleThreshold) {
    override fun onLoadMore() {
        val viewModel = ViewModelUtils.getActivityViewModel(fragment, fragment.viewModelFactory(), SharePointFilesViewModel::class)
        // An empty nextPageToken means there is no further page. The inherited isLoading flag is
        // cleared and no placeholder is added.
        if (viewModel.nextPageToken.isEmpty()) {
            isLoading = false
            return
        }
        fragment.isLoadingMore = true
        // A blank FileItem is appended as the loading row, placed before loadNextPage so it is
        // there when the request starts.
        fragment.itemList.add(FileItem())
        fragment.adapter.showFooter = true
        viewModel.loadNextPage()
    }
}
