/*
 * Holds the search text, paging token and item lists for a company-value list, and starts each
 * page fetch. fetchCompanyValues runs the repository flow for the current searchQuery and
 * nextPageToken on the IO dispatcher, and hands every emission to a ResourceCollector. That
 * collector rewrites displayItems and allItems and posts the result to listResult. Suggested items
 * are set with setSuggestedItems and placed first, between a title row and a divider row, by
 * buildDisplayList. buildItemMap posts the same suggestions keyed by id.
 */
package com.oblalin.aurora.recognition_hub.company_value.viewModel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.recognition_hub.company_value.repo.CompanyValueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CompanyValueViewModel(val repository: CompanyValueRepository) : BaseViewModel(0) {

    val defaultQuery: String = ""
    var searchQuery: String = defaultQuery
    /**
     * -1 means no further page is known; the collector stores each response's token here, and only
     * a value above 0 adds a loader row.
     */
    var nextPageToken = -1
    var loadJob: Job? = null

    val loadingState = QueuedLiveData<Any?>()
    val itemMapState = QueuedLiveData<Map<String?, CompanyValueItem?>>()
    val resultState = QueuedLiveData<Any?>()

    val listResult = QueuedLiveData<Any?>()
    val pendingState = QueuedLiveData<Any?>()
    val navigationEvents = MutableLiveData<Any?>()

    val toastEvents = MutableLiveData<Any?>()

    var lastQuery: String = defaultQuery
    val displayItems = arrayListOf<CompanyValueItem?>()
    val allItems = arrayListOf<CompanyValueItem>()

    val suggestedItems = arrayListOf<CompanyValueItem?>()


    companion object {
        @JvmStatic
        fun fetchCompanyValues(
            viewModel: CompanyValueViewModel,
            isLoadMore: Boolean,
            isRefresh: Boolean
        ) {
            // Keeps a handle to the launched coroutine in loadJob. The query and token are read
            // when the flow is requested, so callers set searchQuery and nextPageToken before
            // calling.
            viewModel.visibility.postValue(View.GONE)
            viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.repository.getCompanyValues(viewModel.searchQuery, viewModel.nextPageToken)
                    .collect(ResourceCollector(viewModel, isLoadMore, isRefresh))
            }
        }
    }

    /**
     * Appends and never clears, so the caller must empty displayItems first or the rows repeat.
     * With 2 suggestions this adds 4 rows: title, both suggestions, then divider.
     */
    fun buildDisplayList() {
        displayItems.add(CompanyValueItem(companyValueId = "title", isTitle = true))
        displayItems.addAll(suggestedItems)
        displayItems.add(CompanyValueItem(companyValueId = "divider", isEndDivider = true))
    }

    fun buildItemMap() {
        // LinkedHashMap keeps suggestion order. A repeated id keeps its first position but takes
        // the later item's value.
        val map = LinkedHashMap<String?, CompanyValueItem?>()

        suggestedItems.forEach {
            map[it?.companyValueId] = it
        }

        itemMapState.postValue(map)
    }

    /**
     * Replaces any earlier suggestions and sets isSuggested on the passed objects themselves, so
     * the caller's items are changed too.
     */
    fun setSuggestedItems(suggestedItems: ArrayList<CompanyValueItem>) {
        this.suggestedItems.clear()
        suggestedItems.forEach {
            it.isSuggested = true
        }
        this.suggestedItems.addAll(suggestedItems)
    }

    /** Reports a failed or empty page of a list that held count rows (hasMore: more pages were due). */
    @Suppress("UNUSED_PARAMETER")
    fun handleError(throwable: Throwable, count: Int, hasMore: Boolean) = reportError(throwable, count)
}
