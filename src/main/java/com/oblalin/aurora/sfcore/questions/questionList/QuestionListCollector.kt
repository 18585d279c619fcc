/*
 * Takes paged question-list results from a flow and merges them into the shared questionItems list
 * of QuestionListViewModel. When refreshing, filtering or sorting, a Resource replaces the current
 * list; otherwise it appends its page. While a positive nextPageToken remains, a trailing loader
 * item is kept at the end of the list. handleDataAfterResponse then publishes the list and resets
 * the busy flags. Errors post their code and message and republish whatever is already loaded.
 */
package com.oblalin.aurora.sfcore.questions.questionList

import androidx.lifecycle.viewModelScope

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class QuestionListCollector constructor(
    val viewModel: QuestionListViewModel,
    val scope: CoroutineScope,
    val isRefresh: Boolean,
    val isFiltered: Boolean,
    val isSorted: Boolean

) : FlowCollector<Resource<BaseResponse<QuestionListResponse>>> {

    override suspend fun emit(value: Resource<BaseResponse<QuestionListResponse>>) {
        viewModel.isRefreshing.postValue(true)
        viewModel.isLoading.postValue(false)
        when (val response = value) {
            is Resource.Success -> {
                // If the response has no items, the list is left as it is, but token handling and
                // publishing still run.
                response.data?.result?.questionItems?.let { questionItems ->
                    if (isFiltered || isSorted || isRefresh) {
                        // A new query or a refresh must replace the old rows rather than add to
                        // them.
                        viewModel.questionItems.clear()
                        viewModel.refreshSignal.postValue(true)
                    }
                    // The old loader item is removed before appending so it never ends up
                    // mid-list; for example, [q1, q2, loader] plus a page of [q3] becomes [q1, q2,
                    // q3], and a new loader is appended below if a token follows.
                    viewModel.removeLoaderItem(viewModel.questionItems)
                    viewModel.questionItems.addAll(questionItems)
                }
                response.data?.result?.nextPageToken?.let {
                    viewModel.nextPageToken = it.toInt()
                    if ((viewModel.nextPageToken ?: 0) > 0) {
                        // Trailing item that shows the "load more" indicator
                        val loaderQuestionItem = QuestionItem(isLoaderUi = true)
                        viewModel.questionItems.add(loaderQuestionItem)
                    }
                } ?: kotlin.run {
                    // No token means there is no further page, so no loader item is added.
                    viewModel.nextPageToken = null
                }
                val recordCount = response.data?.result?.noOfRecord ?: 0
                viewModel.handleDataAfterResponse(
                    viewModel.questionItems,
                    recordCount,
                    true,
                    isRefresh = isRefresh
                )
            }
            is Resource.Error -> {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.errorCode.postValue(response.errorCode)
                    viewModel.errorMessage.postValue(response.message)
                }
                viewModel.handleDataAfterResponse(
                    viewModel.questionItems,
                    viewModel.questionItems.size,
                    false,
                    isRefresh = isRefresh
                )
            }
            else -> Unit
        }
    }

}
