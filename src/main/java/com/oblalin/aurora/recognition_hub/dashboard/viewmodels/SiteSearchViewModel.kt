package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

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

    private var searchJob: Job? = null
    private var lastSearchTerm: String? = null
    private var pageToken: String? = null
    private var searchTerm = ""
    private val maximumPageSize: Int = 16
    private var canLoadMore: Boolean = false

    val siteList = MutableLiveData<SiteSearchCommonResponse?>()
    val pageState = QueuedLiveData<Pair<Boolean, ArrayList<SiteInfo>>>()
    val selectedSites = arrayListOf<SiteInfo>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Unit>()

    fun getSiteList(
        fromSearchTermChange: Boolean,
        fromLoadMore: Boolean,
        fromClearSite: Boolean
    ) {

        // A new search term or a cleared site list drops the page token, so the request starts
        // again from the first page.
        if (fromSearchTermChange || fromClearSite) {
            pageToken = null
        }

        val request = SiteSearchRequest(
            "canSubmitContent",
            maximumPageSize,
            true,
            searchTerm,
            null,
            pageToken
        )

        emptyViewVisibility.postValue(8)

        loadingState.postValue(false)

        // A fresh search empties the selection and posts it with false. Load-more keeps the
        // current selection and the shown list.
        if (!fromLoadMore) {
            selectedSites.clear()
            pageState.postValue(Pair(fromLoadMore, selectedSites))
            dataLoaded.postValue(false)
        }

        if (!fromLoadMore) {
            siteList.postValue(null)
        }

        // Only error responses are acted on here. They are moved to the main thread before
        // handleSearchError reaches view-model state.
        searchJob =
            viewModelScope.launch(Dispatchers.IO) {
                repository.getSiteList(request).collect { response ->
                    if (response is Resource.Error) {
                        withContext(Dispatchers.Main) {
                            handleSearchError(response)
                        }
                    }
                }
            }

    }


    /**
     * Precondition: response must be a Resource.Error, because the cast throws for any other type.
     */
    private fun handleSearchError(response: Resource<SiteSearchCommonResponse?>) {

        // Passes the selection size and whether a page token is set. A missing throwable is
        // replaced by a generic one, so handleError always runs.
        handleError(
            (response as Resource.Error).throwable ?: Throwable("Genric"),
            selectedSites.size,
            AppUtils.isValidValue(pageToken)
        )

    }


}
