/*
 * Pages through one provider's files. request stores the search text, fetches one page from the
 * Zeus API and keeps the returned next-page token, which loadNextPage passes back. refresh starts
 * again with an empty token. Subclasses fix the provider and may change pageSize before
 * requesting.
 */
package com.oblalin.aurora.zeus.viewmodels.externalFileSearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.enterprise_search.repository.SearchServices
import com.oblalin.aurora.networking.api_services.ZeusApiService
import filesearch.FilesResponse
import kotlinx.coroutines.launch

/** Pages through one external provider's files for a search text. */
open class ExternalFilesViewModel(private val provider: String) : ViewModel() {
    var apiService: ZeusApiService? = null
    val results = MutableLiveData<FilesResponse>()
    val refreshFinished = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean?>()
    var searchText = ""
    var nextPageToken = ""
    var pageSize = 16

    protected fun request(search: String, token: String, showLoading: Boolean) {
        searchText = search
        // A showLoading of false (next page, refresh) leaves isLoading as it is at the start, but
        // the end of the request still sets it to false.
        if (showLoading) isLoading.value = true
        viewModelScope.launch {
            try {
                val api = apiService ?: SearchServices.zeusApi().also { apiService = it }
                val response = api.externalFiles(provider, search, token, pageSize)
                // A null token becomes "", which loadNextPage treats as no further page.
                nextPageToken = response.result.nextPageTokenString ?: ""
                results.value = response
            } catch (e: Exception) {
                // Any failure publishes a FilesResponse made from "error", and the loading and
                // refresh flags below are still updated.
                results.value = FilesResponse("error")
            }
            isLoading.value = false
            refreshFinished.value = true
        }
    }

    /** The next page of the last search, when there is one. */
    fun loadNextPage() {
        // With no token it only signals refreshFinished, so the spinner stops without a request
        // being sent.
        if (nextPageToken.isNotEmpty()) request(searchText, nextPageToken, false)
        else refreshFinished.value = true
    }

    /** The first page again. */
    fun refresh() = request(searchText, "", false)
}
