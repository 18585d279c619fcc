/*
 * Keeps the question detail screen's state in questionAndAnswers, a shared list. Row 0 is the
 * question, row 1 the answer header, and later rows are answers, loaders or a skeleton. Each
 * public method edits that list in place first, posts the index and model of the changed row, then
 * launches a coroutine that runs the matching block function. The paging fields page,
 * searchKeyword, sortBy and filterType shape every answer-list request, and
 * handleDataAfterResponse merges a returned page back into the list, keeping at most one trailing
 * loader row.
 */
package com.oblalin.aurora.sfcore.questions.questionDetail.viewModel

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuesAnsSkeleton
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.sfcore.questions.repo.QuestionDetailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings2.AppUtils
import error.viewmodel.ErrorViewModel

class QuestionDetailViewModel(val quesDetailRepo: QuestionDetailRepository) :
    ErrorViewModel(null) {


    /**
     * Null asks for the first page; a positive value makes handleDataAfterResponse append a loader
     * row after the merged answers.
     */
    var page: Int? = null
    var questionId = ""
    var searchKeyword = ""
    var filterType = ""
    var sortBy: String = "mostRecent"
    /**
     * Mirrors row 0 of questionAndAnswers: the delete and vote paths edit this object and write it
     * back to index 0.
     */
    var questionDetail: QuestionDetailResponse? = null

    val questionEvent = QueuedLiveData<Any?>()
    val answerList = ArrayList<IQuestionDetailQuestionModel>()
    /**
     * PostAnswerCollector inserts each newly posted answer at the front of this list.
     */
    val answerItems = arrayListOf<IQuestionDetailQuestionModel>()
    val voteUpdate = QueuedLiveData<Pair<Int, IQuestionDetailQuestionModel>?>()
    val answerDeleted = QueuedLiveData<Int>()


    val postAnswerLoading = QueuedLiveData<Boolean>()
    /**
     * The list inside is mutated in place and then re-posted, so every holder of it sees the
     * edits; answer rows are searched only when size exceeds 2, past the two fixed rows.
     */
    val questionAndAnswers =
        QueuedLiveData<ArrayList<IQuestionDetailQuestionModel?>?>()
    val questionModelUpdate =
        QueuedLiveData<Pair<Int, IQuestionDetailQuestionModel>?>()
    val removedAnswerIndex =
        QueuedLiveData<Int>()
    val newAnswerInserted =
        QueuedLiveData<Pair<Int, IQuestionDetailQuestionModel>?>()
    val postedAnswer =
        QueuedLiveData<Answer?>()
    val isLoading2 = MutableLiveData<Boolean>()

    val errorMessage2 = MutableLiveData<String>()
    val deleteQuestionLoading = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val navigateBack = MutableLiveData<Boolean>()
    val questionDeletedEvent = MutableLiveData<Boolean>()

    val loadingFlag = MutableLiveData<Boolean?>()
    val isRefreshing2 = MutableLiveData<Boolean>().apply { setValue(false) }

    val questionDetailUiState = QueuedLiveData<Any?>()

    suspend fun handleDataAfterResponse(
        newAnswers: ArrayList<IQuestionDetailQuestionModel>,
        shouldAddLoader: Boolean,
        shouldShowLoader: Boolean

    ) {
        // This block finishes on the main dispatcher before the list is touched; the merge below
        // then continues on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            handleDataAfterResponseBlock()
        }

        if (shouldAddLoader || shouldShowLoader) {
            val currentList = questionAndAnswers.getValue()

            // Clears the loading skeleton placed by getAnswerListForQues before the new rows
            // arrive.
            currentList?.removeAll { it is QuesAnsSkeleton }

            // Remove old loader

            if (AppUtils.isNotEmptyList(currentList)) {
                val lastItem = currentList?.lastOrNull()
                // A loader answer left at the end of the list is dropped, so at most one loader
                // remains after a new one is appended.
                if (lastItem is Answer && lastItem.isLoaderUi) {
                    currentList?.removeAt(currentList.lastIndex)
                }
            }

            // Append new answers
            currentList?.addAll(newAnswers)

            // Add new loader if needed
            if (page != null && page!! > 0 && currentList != null) {
                // Example: with page = 3 and three new answers the tail becomes a1, a2, a3,
                // loader; a null or zero page adds no loader.
                val answerLoader = Answer(isLoaderUi = true)
                currentList.add(answerLoader)
            }

            questionAndAnswers.postValue(currentList)
        }
    }


    fun getAnswerListForQues(
        isPagination: Boolean = false, showLoader: Boolean = false,
        isSearch: Boolean = false
    ) = with(this) {
        // Loader-driven reloads build the request with no page; pagination keeps the next page.
        if (showLoader) {
            page = null
        }

        // Each request asks for 16 answers using the current paging and filter fields.
        val questionListRequestModel =
            QuestionListRequest(
                pageSize = 16,
                searchKeyword = searchKeyword,
                sortBy = sortBy,
                page = page,
                filterType = filterType
            )

        contentVisibility.postValue(View.GONE)
        if (showLoader) {
            val currentList = questionAndAnswers.getValue()
            // Only when answers follow the two fixed rows: every Answer row, loaders included, is
            // replaced by a single skeleton that handleDataAfterResponse strips when merging.
            if (currentList != null && currentList.size > 2) {
                currentList.removeAll { it is Answer }
                currentList.add(QuesAnsSkeleton(isLoading = true))
                questionAndAnswers.postValue(currentList)
            }
        }

        // Runs on IO inside viewModelScope, so the request is cancelled when this view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            getAnswerListForQuesBlock(questionListRequestModel, showLoader, isSearch, isPagination)
        }
    }


    fun postAnswer(
        imageList: ArrayList<IQuestionDetailQuestionModel>?,
        userMentionedList: ArrayList<IQuestionDetailQuestionModel>,
        text: String
    ) {
        // The loading flag is raised before the post is launched on IO.
        postAnswerLoading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            postAnswerBlock(text, userMentionedList, imageList)
        }
    }

    fun callDeleteAnswerApi(ansId: String) {
        // All local edits below happen before the delete coroutine is launched.
        val currentList = questionAndAnswers.getValue()

        // Update the list locally before calling the API
        if (currentList != null) {
            // Clear the approved answer of the question if it is the deleted one
            if (currentList[0] is QuestionDetailResponse) {
                if (questionDetail?.answer?.id == ansId) {
                    questionDetail?.answer = null
                    questionDetail?.hasApprovedAnswer = false
                    currentList[0] = questionDetail
                    questionDetail?.let { questionModelUpdate.postValue(Pair(0, it)) }
                }
            }

            // Remove the deleted answer
            if (currentList.size > 2) {
                // Removing inside the loop is only valid because the loop breaks right after the
                // first matching id.
                for ((j, model) in currentList.withIndex()) {
                    if (model is Answer && model.id == ansId) {
                        currentList.removeAt(j)
                        removedAnswerIndex.postValue(j)
                        break
                    }
                }
            }

            // If only the question and the answer header are left, reset the header
            if (currentList.size == 2) {
                val isDuplicate = questionDetail?.isDuplicate ?: false
                val askedByName = questionDetail?.askedBy?.name ?: ""
                // Example: deleting a1 from question, header, a1 leaves two rows, so the header is
                // rebuilt with an answer count of 0.
                val questionUiModel = QuestionUiModel(isDuplicate, false, askedByName, 0)
                currentList[1] = questionUiModel
                questionModelUpdate.postValue(Pair(1, questionUiModel))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            deleteAnswerBlock(ansId)
        }
    }

    fun callDeleteQuestionApi(questId: String, callback: DialogInterface?) {
        deleteQuestionLoading.postValue(true)
        // Launched in GlobalScope, so the delete keeps running after this view model is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            deleteQuestionBlock(questId, callback)
        }
    }


    fun getQuestionDetailAndAnswerList(showLoader: Boolean) {
        isLoading.postValue(showLoader)
        // The refresh indicator is posted false only for a loader-driven load when no question is
        // cached yet.
        if (showLoader && questionDetail == null) {
            isRefreshing.postValue(false)
        }
        // Uses viewModelScope's default main dispatcher, unlike the IO launches elsewhere.
        viewModelScope.launch {
            getQuestionDetailAndAnswerListBlock(showLoader)
        }
    }

   fun callVoteApi(answer: Answer?, isQuestionUpVote: Boolean) {
       val currentList = questionAndAnswers.getValue()

       if (currentList != null) {
           // If question vote, update the question detail model
           if (isQuestionUpVote) {
               // A question vote only touches the approved answer held in questionDetail, and only
               // when its id matches the voted answer.
               if (currentList[0] is QuestionDetailResponse) {
                   if (questionDetail?.answer?.id == answer?.id) {
                       questionDetail?.answer?.voteCount = answer?.voteCount
                       questionDetail?.answer?.isVoted = answer?.isVoted
                       questionDetail?.answer?.isValueChanged = true
                       currentList[0] = questionDetail

                       questionDetail?.let {
                           questionModelUpdate.postValue(Pair(0, it))
                       }
                   }
               }
           } else {
               // Find and update answer in the list
               if (currentList.size > 2) {
                   // Otherwise the passed answer object replaces the first Answer row with the
                   // same id.
                   for ((j, model) in currentList.withIndex()) {
                       if (model is Answer && model.id == answer?.id) {
                           currentList[j] = answer
                           currentList[j]?.let {
                               questionModelUpdate.postValue(Pair(j, it))
                           }
                           break
                       }
                   }
               }
           }
       }

       // The vote request is launched whether or not any row matched.
       viewModelScope.launch(Dispatchers.IO) {
           voteApiBlock(answer)
       }
   }


    fun getQuestionById(id : Int, questions: Map<String, String>) {
        val query = mutableMapOf<String, String>()
        // The empty query map is created per call and handed to getQuestionByIdBlock with the
        // given questions and id.
        viewModelScope.launch() {
            getQuestionByIdBlock(questions, query, id)
        }
    }
}
