/*
 * Reacts to each result of posting an answer. A Success carrying an Answer is added to the front
 * of answerItems and at index 2 of questionAndAnswers, the header row at index 1 gets its answer
 * count raised, and each change is posted for the view. Every value, successful or not, ends with
 * reloadAnswersBlock on the main dispatcher.
 */
package com.oblalin.aurora.sfcore.questions.questionDetail.viewModel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Inserts a freshly posted answer into the question detail list.
class PostAnswerCollector(
    val viewModel: QuestionDetailViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val resource = value as Resource<*>
        when (resource) {
            is Resource.Success -> {
                ((resource.data as BaseResponse<*>?)?.result as Answer?)?.let {
                    viewModel.answerItems.add(0, it)
                    viewModel.newAnswerInserted.postValue(Pair(2, it))
                    viewModel.postedAnswer.postValue((resource.data as BaseResponse<*>?)?.result as Answer?)
                    // Index 2 is the first row after the question at 0 and the answer header at 1;
                    // a null count is read as 0, so the first answer sets it to 1.
                    viewModel.questionAndAnswers.getValue()?.add(2, it)
                    val answerListInOB = viewModel.questionAndAnswers.getValue()?.get(1)
                    if (answerListInOB is QuestionUiModel) {
                        answerListInOB.answerCount = (answerListInOB.answerCount ?: 0) + 1
                        answerListInOB.isAnswerAvailable = true
                        viewModel.questionModelUpdate.postValue(Pair(1, answerListInOB))
                    }
                }
            }

            else -> {}
        }
        withContext(Dispatchers.Main) {
            viewModel.reloadAnswersBlock()
        }
    }
}
