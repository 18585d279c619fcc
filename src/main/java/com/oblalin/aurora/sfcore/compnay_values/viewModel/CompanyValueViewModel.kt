/*
 * Holds the company-values screen state that CompanyValueFlowCollector fills. getCompanyValuesList
 * collects the repository flow on IO, and the collector edits items, displayItems, allItems and
 * nextPageToken in place. It then calls handleDataAfterResponse, which posts the list on the main
 * thread. nextPageToken goes back to -1 only on refresh; otherwise the last stored token is sent.
 */
package com.oblalin.aurora.sfcore.compnay_values.viewModel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.recognition_hub.company_value.repo.CompanyValueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import error.viewmodel.ErrorViewModel

class CompanyValueViewModel(
    private val repository: CompanyValueRepository
) : ErrorViewModel(null) {

    val refreshLiveData = QueuedLiveData<Boolean?>()
    val loadMoreLiveData = QueuedLiveData<Boolean?>()
    private var loadJob: Job? = null
    /**
     * Holds -1 when there is no known next page; the collector sets this value.
     */
    var nextPageToken = -1
    private val query: String = ""

    val errorLiveData = QueuedLiveData<Any?>()

    val itemsLiveData = QueuedLiveData<Pair<Boolean, List<CompanyValueItem?>>?>()
    val items = ArrayList<CompanyValueItem?>()
    /**
     * displayItems is what gets published, including title, divider and loader rows; allItems
     * holds only fetched rows.
     */
    val displayItems = ArrayList<CompanyValueItem?>()
    val allItems = ArrayList<CompanyValueItem>()

    val emptyStateLiveData = QueuedLiveData<Boolean?>()
    val headerLiveData = MutableLiveData<String?>()
    val footerLiveData = MutableLiveData<String?>()
    private var sortKey = ""

    fun getCompanyValuesList(isRefresh: Boolean, isLoadMore: Boolean) {
        contentVisibility.postValue(View.GONE)
        if (isRefresh) nextPageToken = -1
        // The collector receives this coroutine's scope and uses the sortKey and token current at
        // launch.
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            repository.getCompanyValuesFlow(sortKey, nextPageToken)
                .collect(CompanyValueFlowCollector(this@CompanyValueViewModel, this, isLoadMore, isRefresh))
        }
    }

    suspend fun handleDataAfterResponse(
        isSuccess: Boolean,
        list: ArrayList<CompanyValueItem?>,
        isLoadMore: Boolean
    ) {
        withContext(Dispatchers.Main) {
            // Empty state is flagged only for a successful empty result, not for an error.
            if (isSuccess && list.isEmpty()) {
                viewModelScope.launch(Dispatchers.Main) {
                    emptyStateLiveData.postValue(true)
                }
            }
            // The first value of the Pair tells the observer whether the list is an appended page.
            itemsLiveData.postValue(Pair(isLoadMore, list))
            showLoader.postValue(false)
        }
    }

    // Wraps the static company values between a title row and a divider row.
    fun buildDisplayList() {
        // Appends without clearing, so callers empty displayItems first, as the collector does.
        displayItems.add(CompanyValueItem(name = "title", isTitleUi = true))
        displayItems.addAll(items)
        displayItems.add(CompanyValueItem(name = "divider", isDividerUi = true))
    }
}
