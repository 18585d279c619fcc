/*
 * Pages through sites that match searchTerm, 16 at a time. getSiteList builds a request from the
 * kept pageToken and resets the list for anything but a load-more. It cancels a running search and
 * appends each successful page to selectedSites, keeping the next token for the following call.
 * pageState carries whether more pages exist together with the accumulated list. Errors go to
 * errorEvent and handleError along with the count shown so far.
 */
package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.question.SiteSearchRequest
import com.oblalin.aurora.commons.model.site.SiteSearchCommonResponse
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.recognition_hub.dashboard.repository.SiteRepository
import helpers.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SiteSearchViewModel(val repository: SiteRepository) : BaseViewModel() {
    /**
     * Builds the repository itself, so the view model can be created without arguments.
     */
    constructor() : this(SiteRepository(Unit))

    private var searchJob: Job? = null
    var lastSearchTerm: String? = null
    var pageToken: String? = null
    var searchTerm = ""
    private val maximumPageSize: Int = 16
    var canLoadMore: Boolean = false
    var hasMore: Boolean = false

    val siteList = MutableLiveData<com.oblalin.aurora.commons.model.site.SiteSearchCommonModel?>()
    val pageState = QueuedLiveData<Pair<Boolean, ArrayList<com.oblalin.aurora.commons.model.site.SiteSearchCommonModel>>>()
    val selectedSites = arrayListOf<com.oblalin.aurora.commons.model.site.SiteSearchCommonModel>()
    val loadingState = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Unit>()
    val errorEvent = MutableLiveData<Throwable?>()

    /** The fragment's load: append pages on from the kept page token; ignoreQuery clears the site list. */
    fun searchSites(append: Boolean, ignoreQuery: Boolean, isOnViewCreated: Boolean) =
        getSiteList(!append && !isOnViewCreated, append && pageToken != null, ignoreQuery)

    fun getSiteList(
        fromSearchTermChange: Boolean,
        fromLoadMore: Boolean,
        fromClearSite: Boolean
    ) {

        // A new term or a cleared site filter restarts from the first page, while a load-more
        // keeps the token of the next page.
        if (fromSearchTermChange || fromClearSite) {
            pageToken = null
        }

        // searchTerm and pageToken are read at call time, so searchTerm must already hold the new
        // text.
        val request = SiteSearchRequest(
            "canSubmitContent",
            maximumPageSize,
            true,
            searchTerm,
            null,
            pageToken
        )

        emptyViewVisibility.postValue(View.GONE)

        loadingState.postValue(false)

        // On a fresh load the shared selectedSites list is emptied and posted with false before
        // the request. A load-more leaves it to keep growing.
        if (!fromLoadMore) {
            selectedSites.clear()
            pageState.postValue(Pair(fromLoadMore, selectedSites))
            dataLoaded.postValue(false)
        }

        if (!fromLoadMore) {
            siteList.postValue(null)
        }

        // Cancelling the earlier job keeps a slow previous response from appending to a list that
        // was just reset.
        searchJob?.cancel()
        searchJob =
            viewModelScope.launch(Dispatchers.IO) {
                repository.getSiteList(request).collect { response ->
                    if (response is Resource.Success) {
                        // selectedSites, pageToken and hasMore are only changed on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            // A page's sites are added to the list and its token kept for the next page.
                            response.data?.listOfItems?.forEach { selectedSites.add(it) }
                            pageToken = response.data?.nextPageToken
                            // A valid token means another page exists. Once it is null, a later
                            // searchSites call with append set is treated as a fresh load and
                            // clears the list.
                            hasMore = AppUtils.isValidValue(pageToken)
                            pageState.postValue(Pair(hasMore, selectedSites))
                            dataLoaded.postValue(true)
                            refreshing.postValue(false)
                        }
                    }
                    if (response is Resource.Error<*>) {
                        withContext(Dispatchers.Main) {
                            handleSearchError(response)
                        }
                    }
                }
            }

    }


    private fun handleSearchError(response: Resource<SiteSearchCommonResponse?>) {

        // Falls back to a generic Throwable when the error carries none. handleError also gets the
        // shown count and whether a next-page token exists.
        errorEvent.value = (response as Resource.Error).throwable ?: Throwable("Genric")
        refreshing.value = false
        handleError(
            (response as Resource.Error).throwable ?: Throwable("Genric"),
            selectedSites.size,
            AppUtils.isValidValue(pageToken)
        )

    }


}
