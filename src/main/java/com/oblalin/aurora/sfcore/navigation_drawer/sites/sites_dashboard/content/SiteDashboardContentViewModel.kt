/*
 * Loads a site's content page by page through SitesService and publishes it in LiveData for the
 * fragment to observe. Both public getters go through load, which keeps the running request in
 * contentJob and the page cursor in nextPageToken. ContentScrollListener reads both to decide
 * whether to ask for the next page. A reset cancels the running job and starts again from the
 * first page.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.networking.api_services.SitesService
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A site's content (pages, events, albums) page by page. nextPageToken -1 starts from the first
 * page; null means there is no further page.
 */
class SiteDashboardContentViewModel : ViewModel() {
    val contentList = MutableLiveData<List<ListOfItems>?>()
    val errorData = MutableLiveData<Throwable?>()
    val noDataTitle = MutableLiveData<String?>()
    val noDataSubtitle = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()
    var nextPageToken: Int? = -1
    /**
     * A fresh Job() stays active until it is replaced, so scroll paging waits until the first load
     * has run.
     */
    var contentJob: Job = Job()

    fun getSiteContent(siteId: String, type: String, showLoading: Boolean, reset: Boolean, filter: HashMap<String, Any?>) =
        load(siteId, type, showLoading, reset, filter)

    /**
     * Works like getSiteContent with the type fixed to "Events".
     */
    fun getSiteContentEvents(siteId: String, showLoading: Boolean, reset: Boolean, filter: HashMap<String, Any?>) =
        load(siteId, "Events", showLoading, reset, filter)

    private fun load(siteId: String, type: String, showLoading: Boolean, reset: Boolean, filter: HashMap<String, Any?>) {
        if (reset) {
            contentJob.cancel()
            nextPageToken = -1
        }
        // After the last page the cursor is null and nothing is requested, while a reset sets it
        // to -1 first so a reload still runs.
        val token = nextPageToken ?: return
        // When showLoading is false the reload runs without the spinner, and the finally block
        // clears the flag either way.
        isLoading.value = showLoading
        contentJob = viewModelScope.launch {
            try {
                // Null filter values are dropped and the rest are sent as strings, so {author=12,
                // q=null} becomes {author="12"}.
                val query = filter.filterValues { it != null }.mapValues { it.value.toString() }
                val response = SitesService.create().siteContent(siteId, type, token, query)
                val items = response.listOfItems ?: emptyList()
                // A later page adds to the list; the first page replaces it.
                contentList.value = if (token == -1) items else (contentList.value ?: emptyList()) + items
                // The next request uses the server's cursor, and null stops further paging.
                nextPageToken = response.nextPageToken
            } catch (e: Exception) {
                // Cancellation from a reset is rethrown, so it is not posted as an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                errorData.value = e
            } finally {
                isLoading.value = false
            }
        }
    }
}
