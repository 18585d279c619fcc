package com.oblalin.aurora.enterprise_search.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.enterprise_search.Aggregations
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel
import com.oblalin.aurora.commons.model.enterprise_search.FederatedSearchObject
import com.oblalin.aurora.commons.model.enterprise_search.SmartAnswerSource
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.SmartAnswerReference
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.enterprise_search.repository.SearchRepository
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * State of the enterprise search screen: results with paging, connector placeholders and their
 * counts, type filters, the smart answer and the user's feedback on it. The work on each response
 * is in the extension files beside this one.
 */
class EnterpriseSearchViewModel(val repository: SearchRepository) : ViewModel() {

    /** Whether a source (connector) filter is applied to the search. */
    class SourceFilter {
        var sourceFilterApplied: Boolean = false
        var source: String? = null
    }

    val connectorTypes = listOf("google_drive", "servicenow", "sharepoint_online", "box", "confluence", "dropbox", "onedrive")

    var nextPageToken: String = ""
    var isLoadingMore = false
    var isFilterFetching = false
    var hasFederatedAccounts = false
    var feedbackGiven = false
    var correlationId: String? = null
    var searchType: String? = null
    var sourcefilter = SourceFilter()
    var aggregations: Aggregations = Aggregations()
    var federatedSearchObjects = arrayListOf<FederatedSearchObject>()
    var lastRequest = EnterpriseRequestModel()

    val items = arrayListOf<EnterPriseSearchParentItem>()
    val references = arrayListOf<SmartAnswerReference>()
    val smartAnswerSources = arrayListOf<SmartAnswerSource>()

    val itemsState = MutableLiveData<ArrayList<EnterPriseSearchParentItem>>()
    val loadingState = MutableLiveData<Boolean>()
    val isProgressVisible = MutableLiveData<Boolean>()
    val noResultsState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Throwable?>()
    val errorEvent = MutableLiveData<Throwable>()
    val federatedObjectsState = MutableLiveData<List<FederatedSearchObject>>()
    val progressUpdates = MutableLiveData<Pair<Int, FederatedSearchObject>>()
    val filterLoadingState = MutableLiveData<Boolean>()
    val filterItemsState = MutableLiveData<ArrayList<EnterPriseSearchParentItem>>()
    val filterResultsState = MutableLiveData<Triple<ArrayList<EnterPriseSearchParentItem>, String, Boolean>>()
    val feedbackSent = MutableLiveData<Boolean>()
    val smartAnswerLoading = MutableLiveData<Boolean>()
    val smartAnswerText = MutableLiveData<String>()
    val showSmartAnswer = MutableLiveData<Boolean>()
    val referencesState = MutableLiveData<ArrayList<SmartAnswerReference>>()

    /**
     * A new search drops the last one's results and error at once (the smart answer, asked for beside it, may answer
     * first and end loadingState before the first page arrives); a next page adds to them.
     */
    fun search(request: EnterpriseRequestModel, isFromFixFilter: Boolean = false, isFromFilter: Boolean = false) {
        lastRequest = request
        if (request.nextPageToken.isNullOrEmpty()) {
            loadingState.value = true
            items.clear()
            errorState.value = null
        } else isLoadingMore = true
        noResultsState.value = true
        viewModelScope.launch { searchData(request, isFromFixFilter, isFromFilter) }
    }

    /** The next page of the last search, when the server gave a token. */
    fun loadMore() {
        if (isLoadingMore || nextPageToken.isEmpty()) return
        search(lastRequest.copy(nextPageToken = nextPageToken), false, false)
    }

    /** Results from one external connector only. */
    fun searchFederated(request: EnterpriseRequestModel, isFromFixFilter: Boolean = false) {
        lastRequest = request
        if (request.nextPageToken.isNullOrEmpty()) loadingState.value = true else isLoadingMore = true
        viewModelScope.launch {
            repository.getFederatedSearchData(request).collect { handleFederatedSearchResponse(it, isFromFixFilter) }
        }
    }

    fun getSmartAnswer(request: EnterpriseRequestModel) {
        smartAnswerSources.clear()
        viewModelScope.launch { repository.getSmartAnswer(request).collect { handleSmartAnswer(it) } }
    }

    /** The user's feedback on the smart answer, with the answer's correlation id. */
    fun sendFeedback(request: EnterpriseRequestModel) {
        request.correlationId = request.correlationId ?: correlationId
        viewModelScope.launch { sendUserFeedback(request) }
    }

    /** Items of a type filter, selected ones first. */
    fun getTypeFilterData(request: EnterpriseRequestModel, selectedData: HashMap<String, EnterPriseSearchParentItem>?) {
        viewModelScope.launch {
            showTypeFilterLoading()
            repository.getEnterpriseSearchData(request, request.connectorType ?: "").collect {
                when (it) {
                    is Resource.Success -> handleTypeFilterResult(Resource.Success(it.data?.data?.listOfItems), selectedData)
                    is Resource.Error -> handleTypeFilterError(Resource.Error(null, it.message, it.throwable))
                    else -> {}
                }
            }
            finishTypeFilterLoading()
        }
    }

    /** Filter entries matching a search in the filter sheet, paged by [token]. */
    fun searchFilterData(
        request: EnterpriseRequestModel,
        connectorType: String,
        olderItems: ArrayList<EnterPriseSearchParentItem>,
        token: Ref.ObjectRef<String>,
        isFirstTimeCall: Boolean,
        isLoadMore: Boolean,
        selectedData: HashMap<String, EnterPriseSearchParentItem>
    ) {
        isFilterFetching = true
        viewModelScope.launch {
            filterDataUsingSearch(request, connectorType, olderItems, token, isFirstTimeCall, isLoadMore, selectedData)
        }
    }

    /** Counts of every connector placeholder, each with its progress bar. */
    fun fetchAllConnectorsCount() {
        federatedSearchObjects.forEachIndexed { position, federatedSearchObject ->
            viewModelScope.launch { fetchAllConnectorsCountItem(federatedSearchObject, position) }
        }
    }

    /** Asks the count of one connector for the last query. */
    fun updateConnectorCount(position: Int, connectorType: String) {
        updateProgress(true, position, 90, -1, 0)
        val request = lastRequest.copy(connectorType = connectorType, nextPageToken = null, size = 1)
        viewModelScope.launch { fetchConnectorCountFromApi(request, position) }
    }

    /** The running progress of each connector; a newer update replaces it, so a late loader step can't overwrite the count. */
    private val progressJobs = HashMap<Int, kotlinx.coroutines.Job>()

    fun updateProgress(isProgressIncrementing: Boolean, position: Int, endProgress: Int, total: Int, startProgress: Int) {
        if (position >= (federatedObjectsState.value?.size ?: 0)) return
        progressJobs.remove(position)?.cancel()
        progressJobs[position] = viewModelScope.launch { runProgressUpdate(position, startProgress, endProgress, isProgressIncrementing, total) }
    }

    /** Drops the load-more row before a page is added. */
    fun applyDisplayedItems(list: ArrayList<EnterPriseSearchParentItem>) {
        list.removeAll { it.isLoader }
    }

    fun buildAggregations(aggregations: Aggregations?): Aggregations = aggregations ?: Aggregations()

    /** Marks results as coming from an external connector or from the intranet. */
    fun List<EnterPriseSearchParentItem>.applyItemFlags(isExternal: Boolean) {
        forEach { it.isExternal = isExternal }
    }

    fun reportError(throwable: Throwable, itemCount: Int) {
        Log.w("EnterpriseSearch", "${throwable.message} with $itemCount items")
    }
}
