/*
 * Handles each result of posting a question by first clearing the view model's loading flag and
 * then routing on the result type. A success posts its result item to questionEvent. An error
 * launches postQuestionFailure, and any other result launches postQuestionCancelled, both on
 * viewModelScope with the main dispatcher.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.viewModel

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import app.settings2.AppUtils

class QuestionPostCollector(val viewModel: WriteQuestionViewModel) :
    FlowCollector<Resource<BaseResponse<QuestionItem>>> {
    override suspend fun emit(value: Resource<BaseResponse<QuestionItem>>) {
        // Loading is cleared before the branch, so the progress state ends on every outcome,
        // including a success that posts nothing.
        viewModel.loadingLiveData.postValue(false)
        when (value) {
            is Resource.Success -> {
                // A success whose data or result is null posts no event.
                value.data?.result?.let {
                    viewModel.questionEvent.postValue(it)
                }

            }
            is Resource.Error -> {
                AppUtils.launchCoroutine(
                    viewModel.viewModelScope, Dispatchers.Main, null, postQuestionFailure(
                        viewModel, value
                    ), 2
                )
            }
            else -> {
                // Every Resource subtype other than Success and Error takes this cancellation
                // path.
                AppUtils.launchCoroutine(
                    viewModel.viewModelScope, Dispatchers.Main, null, postQuestionCancelled(viewModel), 2
                )
            }

        }
    }

}
