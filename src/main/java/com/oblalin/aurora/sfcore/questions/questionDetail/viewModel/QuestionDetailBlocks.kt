/*
 * Extension functions of QuestionDetailViewModel that run the detail screen's repository calls:
 * each collects one of quesDetailRepo's flows, turns Success and Error resources into the view
 * model's live values and ignores other resource kinds. The question load builds the list
 * published in questionAndAnswers, and the vote update later looks an answer up by its index in
 * that list. Where the shown code calls handleDataAfterResponseBlock, it does so through
 * withContext(Dispatchers.Main).
 */
package com.oblalin.aurora.sfcore.questions.questionDetail.viewModel

import android.content.DialogInterface
import android.view.View
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Ends the loading and refreshing states once a reply has been handled and shows the content. */
fun QuestionDetailViewModel.handleDataAfterResponseBlock() {
    // Every loading and refresh indicator is cleared together, and the content is shown even after
    // a failed request.
    isLoading.setValue(false)
    isRefreshing.setValue(false)
    isRefreshing2.setValue(false)
    loadingFlag.setValue(false)
    contentVisibility.setValue(View.VISIBLE)
}

/** Loads a page of answers of the question and adds them to the list. */
suspend fun QuestionDetailViewModel.getAnswerListForQuesBlock(
    request: QuestionListRequest,
    showLoader: Boolean,
    isSearch: Boolean,
    isPagination: Boolean
) {
    quesDetailRepo.getAnswers(questionId, request).collect { resource ->
        when (resource) {
            is Resource.Success -> {
                // The next page number comes from the reply and becomes null when the reply or its
                // result is missing.
                page = resource.data?.result?.nextPage
                val answers = ArrayList<IQuestionDetailQuestionModel>(resource.data?.result?.answers ?: arrayListOf())
                // A search and a shown loader are treated alike here: either one sets the third
                // argument.
                handleDataAfterResponse(answers, isPagination, showLoader || isSearch)
            }
            is Resource.Error -> {
                // The failure is posted for display, and then the loading states are ended on the
                // main thread, because handleDataAfterResponseBlock uses setValue.
                errorMessage2.postValue(resource.message)
                withContext(Dispatchers.Main) { handleDataAfterResponseBlock() }
            }
            else -> Unit
        }
    }
}

/** Posts an answer with its mentions and images; PostAnswerCollector inserts it. */
suspend fun QuestionDetailViewModel.postAnswerBlock(
    text: String,
    userMentionedList: ArrayList<IQuestionDetailQuestionModel>,
    imageList: ArrayList<IQuestionDetailQuestionModel>?
) {
    val body = linkedMapOf<String, Any?>("body" to text, "mentions" to userMentionedList, "images" to imageList)
    quesDetailRepo.postAnswer(questionId, body).collect(PostAnswerCollector(this))
}

/** Ends the posting state after an answer was posted (or failed). */
fun QuestionDetailViewModel.reloadAnswersBlock() {
    postAnswerLoading.setValue(false)
}

/** Deletes an answer on the server; the list was already updated. */
suspend fun QuestionDetailViewModel.deleteAnswerBlock(ansId: String) {
    // Success shows the server's message as a toast and an error shows the failure message; the
    // answer list is not touched here.
    quesDetailRepo.deleteAnswer(ansId).collect { resource ->
        when (resource) {
            is Resource.Success -> toastMessage.postValue(resource.data?.message ?: "")
            is Resource.Error -> errorMessage2.postValue(resource.message)
            else -> Unit
        }
    }
}

/** Deletes the question; on success the screen is closed. */
suspend fun QuestionDetailViewModel.deleteQuestionBlock(questId: String, callback: DialogInterface?) {
    quesDetailRepo.deleteQuestion(questId).collect { resource ->
        when (resource) {
            is Resource.Success -> {
                // The loader is cleared and the dialog, if one was passed, is dismissed before the
                // deleted event and the back navigation are posted.
                deleteQuestionLoading.postValue(false)
                callback?.dismiss()
                questionDeletedEvent.postValue(true)
                navigateBack.postValue(true)
            }
            is Resource.Error -> {
                deleteQuestionLoading.postValue(false)
                errorMessage2.postValue(resource.message)
            }
            else -> Unit
        }
    }
}

/** Loads the question and its first page of answers: question, answers header, answers, loader. */
suspend fun QuestionDetailViewModel.getQuestionDetailAndAnswerListBlock(showLoader: Boolean) {
    // Answers are requested only inside the question's Success branch, so a failed question loads
    // no answers.
    quesDetailRepo.getQuestion(questionId).collect { question ->
        when (question) {
            is Resource.Success -> {
                val detail = question.data?.result
                questionDetail = detail
                val request = QuestionListRequest(16, searchKeyword, sortBy, null, filterType)
                quesDetailRepo.getAnswers(questionId, request).collect { answers ->
                    val list = ArrayList<IQuestionDetailQuestionModel?>()
                    list.add(detail)
                    // An Error or a missing result gives an empty answer list, so the header row
                    // reports no answers and a count of 0.
                    val items = (answers as? Resource.Success)?.data?.result?.answers ?: arrayListOf()
                    list.add(QuestionUiModel(detail?.isDuplicate ?: false, items.isNotEmpty(), detail?.askedBy?.name ?: "", items.size))
                    answerItems.clear()
                    answerItems.addAll(items)
                    list.addAll(items)
                    page = (answers as? Resource.Success)?.data?.result?.nextPage
                    // Worked example: three answers with nextPage 2 give six rows (question,
                    // header, three answers, loader); nextPage null counts as 0, so that page gets
                    // no loader row and only five rows.
                    if ((page ?: 0) > 0) list.add(Answer(isLoaderUi = true))
                    if (answers is Resource.Error) errorMessage2.postValue(answers.message)
                    questionAndAnswers.postValue(list)
                }
            }
            is Resource.Error -> {
                errorCode.postValue(question.errorCode)
                errorMessage.postValue(question.message)
            }
            else -> Unit
        }
    }
    // Runs once the question flow completes, after success or failure, and ends the loaders on the
    // main thread.
    withContext(Dispatchers.Main) { handleDataAfterResponseBlock() }
}

/** Sends the answer's new vote state; the server's count is put back into the list. */
suspend fun QuestionDetailViewModel.voteApiBlock(answer: Answer?) {
    val id = answer?.id ?: return
    // The answer's current isVoted is sent as the vote, and false is sent when it is null.
    quesDetailRepo.voteAnswer(id, answer.isVoted ?: false).collect { resource ->
        when (resource) {
            is Resource.Success -> resource.data?.result?.let {
                answer.voteCount = it.voteCount
                answer.isVoted = it.isVoted
                // The position is found by equality in the published list; -1 means that the list
                // is unset or does not contain the answer.
                voteUpdate.postValue(Pair(questionAndAnswers.getValue()?.indexOf(answer) ?: -1, answer))
            }
            is Resource.Error -> errorMessage2.postValue(resource.message)
            else -> Unit
        }
    }
}

/** Loads the question named by questions["questionId"] and publishes it with the caller's id. */
suspend fun QuestionDetailViewModel.getQuestionByIdBlock(
    questions: Map<String, String>,
    query: MutableMap<String, String>,
    id: Int
) {
    query.putAll(questions)
    // When no questionId entry is given, the view model's own questionId is used; only a Success
    // is published, paired with the caller's id, and failures are dropped.
    quesDetailRepo.getQuestion(query["questionId"] ?: questionId).collect { resource ->
        if (resource is Resource.Success) questionEvent.postValue(Pair(id, resource.data?.result))
    }
}
