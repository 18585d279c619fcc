/*
 * Shows SharePoint file search results for the search string in the fragment arguments, paging
 * through them with a token returned in each response. onCreateView starts the first load,
 * installs the refresh and endless-scroll listeners, and then observes SharePointFilesViewModel
 * results. Each response updates itemList and the adapter and stores the next page token. Once
 * refreshFinished emits, the scroll listener's loading flag is reset. isFirstLoad makes the first
 * non-empty response replace existing entries, while later pages append.
 */
package com.oblalin.aurora.zeus.global_search_files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import collections.CollectionUtils
import com.oblalin.aurora.zeus.utils.EndlessScrollListener
import validation.ValueUtils
import com.oblalin.aurora.zeus.viewmodels.externalFileSearch.SharePointFilesViewModel
import com.oblalin.aurora.commons.model.question.FileItem
import filesearch.FilesResponse
import app.deeplink.IntentFactory
import viewmodelutils.ViewModelUtils

class SharePointFilesListingFragment : FilesListingBaseFragment() {
    /**
     * Holds only the latest response's items; the accumulated list lives in itemList.
     */
    private var listOfItems: List<FileItem>? = null
    private var endlessScrollListener: EndlessScrollListener? = null
    private var isFirstLoad = false
    /**
     * This is a fragment field, so it outlives the view, and a recreated view starts its first
     * load from the last stored token rather than an empty one.
     */
    private var nextPageToken: String? = null
    private var searchString = ""
    private val viewModel: SharePointFilesViewModel by lazy {
        ViewModelUtils.getActivityViewModel(
            this,
            viewModelFactory(),
            SharePointFilesViewModel::class
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        searchString = requireArguments().getString("search_string") ?: ""
        // sourceName is not assigned in this class, so the adapter receives whatever value the
        // base fragment holds.
        adapter = FilesAdapter(ArrayList(), sourceName, this@SharePointFilesListingFragment)
        // Issued before the results observer is attached. A value the LiveData already holds is
        // still delivered once the observer becomes active.
        viewModel.loadFiles(searchString, nextPageToken ?: "", true)
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(SharePointRefreshListener(this))
        endlessScrollListener = FilesScrollListener(this, layoutManager, 4)
        recyclerView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)
        isFirstLoad = true
        viewModel.results.observe(viewLifecycleOwner, Observer { filesResponse: FilesResponse ->
            isLoadingMore = false
            if (CollectionUtils.isNotEmptyCollection(itemList) && itemList.size > 0) {
                itemList.removeAt(itemList.size - 1)
                adapter.setItemCount(itemList!!.size)
            }
            adapter.showFooter = isLoadingMore
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout?.isEnabled = true
                swipeRefreshLayout?.isRefreshing = false
            }
            listOfItems = filesResponse.result.listOfItems
            val nextPageTokenString = filesResponse.result.nextPageTokenString
            // Keep the token only when it holds a usable value, otherwise fall back to an empty token
            val tokenValue: Any? = nextPageTokenString
            // Example: a null token is stored as an empty string, while a non-empty string such as
            // "abc" is kept unchanged.
            nextPageToken = if ((tokenValue is Int && tokenValue > 0) ||
                (tokenValue is String && ValueUtils.isNotEmptyAndNotNull(tokenValue)) ||
                IntentFactory.isNotNullAndNotEmpty(nextPageTokenString)
            ) nextPageTokenString else ""
            if (CollectionUtils.isNotEmptyCollection(listOfItems)) {
                // On the first load, leftover entries are cleared; for example, 2 leftover entries
                // are dropped before a 10-item page is added. Later pages append to the existing
                // list.
                if (isFirstLoad && CollectionUtils.isNotEmptyCollection(itemList)) {
                    itemList.clear()
                }
                listOfItems?.let {
                    itemList.addAll(it)
                    adapter.setItems(itemList)
                }
            }
            isFirstLoad = false
            // Registered from inside the results observer, so it only begins listening after a
            // response has arrived. Each emission clears the scroll listener's isLoading flag.
            viewModel.refreshFinished.observe(
                viewLifecycleOwner,
                Observer {

                    endlessScrollListener?.isLoading = false
                })
            // Runs after every response, including empty ones.
            onDataLoaded()
        })
        return view
    }

}
