/*
 * Merges pages for a content screen into QuestionListViewModel.questionItems and guarantees a
 * header item at index 0. Only an explicit refresh clears the list; otherwise each page is
 * appended after the old trailing loader item is removed. After the header check, a loader item is
 * appended while a positive nextPageToken remains. handleDataAfterResponse then publishes the list
 * and clears the busy flags. On error, the code and message are posted from a separate coroutine
 * on viewModelScope, and the existing list is republished.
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

class QuestionListForContentCollector constructor(
    val viewModel: QuestionListViewModel,
    val scope: CoroutineScope,
    val isRefresh: Boolean
) : FlowCollector<Resource<BaseResponse<QuestionListResponse>>> {

    override suspend fun emit(value: Resource<BaseResponse<QuestionListResponse>>) {
        viewModel.isRefreshing.postValue(true)
        viewModel.isLoading.postValue(false)
        when (val response = value) {
            is Resource.Success -> {
                response.data?.result?.questionItems?.let { questionItems ->
                    if (isRefresh) {
                        viewModel.questionItems.clear()
                        viewModel.refreshSignal.postValue(true)
                    }
                    viewModel.removeLoaderItem(viewModel.questionItems)
                    viewModel.questionItems.addAll(questionItems)
                }
                // Make sure the list always starts with a header item
                if (viewModel.questionItems.isNotEmpty()) {
                    if (!viewModel.questionItems[0].isHeader) {
                        viewModel.questionItems.add(
                            0, QuestionItem(isHeader = true)
                        )
                    }
                } else {
                    // This branch also runs when the response carried no items and the list was
                    // empty, so an empty success still leaves a one-element list holding just the
                    // header.
                    viewModel.questionItems.add(
                        0, QuestionItem(isHeader = true)
                    )
                }

                // This runs after the header insert so the loader stays last. A token that
                // converts to 0 stores 0 but adds no loader, and a missing token stores null.
                response.data?.result?.nextPageToken?.let {
                    viewModel.nextPageToken = it.toInt()
                    if ((viewModel.nextPageToken ?: 0) > 0) {
                        // Trailing item that shows the "load more" indicator
                        val loaderQuestionItem = QuestionItem(isLoaderUi = true)
                        viewModel.questionItems.add(loaderQuestionItem)
                    }
                } ?: kotlin.run {
                    viewModel.nextPageToken = null
                }
                val recordCount = response.data?.result?.noOfRecord ?: 0
                viewModel.handleDataAfterResponse(
                    viewModel.questionItems,
                    recordCount,
                    true,
                    isRefresh = false
                )
            }
            is Resource.Error -> {
                // This is launched as its own coroutine, so emit does not wait for these posts
                // before handing the list to handleDataAfterResponse.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.errorCode.postValue(response.errorCode)
                    viewModel.errorMessage.postValue(response.message)
                }
                viewModel.handleDataAfterResponse(
                    viewModel.questionItems,
                    viewModel.questionItems.size,
                    false,
                    isRefresh = false
                )
            }
            else -> Unit
        }
    }

}
