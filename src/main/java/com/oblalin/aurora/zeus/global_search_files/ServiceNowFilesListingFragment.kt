/*
 * Shows ServiceNow file search results for the search string passed in the fragment arguments,
 * using the list views, itemList and loading flags that FilesListingBaseFragment holds.
 * onCreateView builds the adapter, observes ServiceNowFilesViewModel and then asks it to load
 * files. Each response then goes through the results observer into itemList and the adapter.
 * isFirstLoad links setup to that observer: the first non-empty response replaces the list, and
 * later responses append to it.
 */
package com.oblalin.aurora.zeus.global_search_files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.events2.AppSettings
import collections.CollectionUtils
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.viewmodels.externalFileSearch.ServiceNowFilesViewModel
import filesearch.FilesResponse
import viewmodelutils.ViewModelUtils
import app.ui.ViewUtils

class ServiceNowFilesListingFragment : FilesListingBaseFragment() {

    companion object {
        const val initialIndex = 0
    }

    private var isFirstLoad = false
    private var searchString = ""
    private val viewModel: ServiceNowFilesViewModel by lazy {
        ViewModelUtils.getActivityViewModel(
            this,
            HelpViewModelFactory("service_now", 2),
            ServiceNowFilesViewModel::class
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the adapter is built below, because the adapter receives this value.
        sourceName = "servicenow"
        searchString = requireArguments().getString("search_string") ?: ""
        val view = super.onCreateView(inflater, container, savedInstanceState)
        adapter = FilesAdapter(ArrayList(), sourceName, this@ServiceNowFilesListingFragment)
        // Set before any response arrives, so the first one clears leftover entries instead of
        // appending to them.
        isFirstLoad = true
        viewModel.results.observe(viewLifecycleOwner, Observer { filesResponse: FilesResponse ->
            isLoadingMore = false
            // Drops the last entry of itemList and resyncs the adapter count before new items are
            // merged. For example, 3 leftover entries become 2; on a first load those 2 are then
            // cleared and a 5-item response leaves exactly 5.
            if (CollectionUtils.isNotEmptyCollection(itemList) && itemList.size > 0) {
                itemList.removeAt(itemList.size - 1)
                adapter.setItemCount(itemList!!.size)
            }
            adapter.showFooter = isLoadingMore
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout?.isEnabled = true
                swipeRefreshLayout?.isRefreshing = false
            }
            // An empty or null result list leaves itemList untouched, yet isFirstLoad is still
            // cleared and onDataLoaded still runs.
            if (CollectionUtils.isNotEmptyCollection(filesResponse.result.listOfItems)) {
                if (isFirstLoad && CollectionUtils.isNotEmptyCollection(itemList)) {
                    itemList.clear()
                }
                filesResponse.result.listOfItems?.let {
                    itemList.addAll(it)
                    adapter.setItems(itemList)
                }
            }
            isFirstLoad = false
            onDataLoaded()

        })
        viewModel.refreshFinished.observe(
            viewLifecycleOwner,
            Observer {
                if (initialIndex == 0) {
                }
            })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // The shimmer placeholder is visible only while the view model reports loading.
            if (it!!) {
                ViewUtils.showView(shimmerFrameLayout)

            } else {
                ViewUtils.hideView(shimmerFrameLayout)
            }
        })
        // The page size comes from the ListingCount preference and is 16 when that preference is
        // unset.
        viewModel.loadFiles(AppSettings.preferences.getInt("ListingCount", 16), searchString, false)
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(ServiceNowRefreshListener(this))
        return view
    }

}
