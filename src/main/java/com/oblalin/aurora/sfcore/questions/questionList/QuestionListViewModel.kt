/*
 * Holds the question-list screen state that the collectors fill and the UI observes through
 * LiveData. questionItems is one shared mutable list. Collectors clear or append to it,
 * addQuestion and removeQuestionItemLocally edit it in place, and each change is published by
 * posting that same list to questionListLive. handleDataAfterResponse ends each collector pass by
 * choosing what to publish and resetting the loading flags. hasHeader decides whether index 0 is
 * reserved for a header row.
 */
package com.oblalin.aurora.sfcore.questions.questionList

import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.sfcore.questions.repo.QuestionListRepository

import error.viewmodel.ErrorViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class QuestionListViewModel(
    val questListRepo: QuestionListRepository
) : ErrorViewModel(null) {

    var contentId = ""
    var isLoadingMore = false
    var sortBy = "recentlyPublished"
    var filter = "all"
    /**
     * Set by the collectors; null means there is no further page to request.
     */
    var nextPageToken: Int? = null
    val hideHeader = MutableLiveData<Boolean>()
    val actionEvent = MutableLiveData<Any>()
    val pinnedItems = ArrayList<QuestionItem>()
    val pinnedQuestionItems = ArrayList<QuestionItem>()
    val searchText = MutableLiveData<String>().apply {
        setValue("")
    }
    var hasPreloaded = false
    val updateEvent = QueuedLiveData<Any>()
    val emptyState2 = MutableLiveData<Boolean>()
    val questionItems = ArrayList<QuestionItem>()
    val isBusy = MutableLiveData<Boolean>().apply {
        setValue(false)
    }
    val totalCount = QueuedLiveData<Int>()
    val questionListLive = QueuedLiveData<ArrayList<QuestionItem>>()
    val refreshSignal = MutableLiveData<Boolean>()
    val scrollToTop = MutableLiveData<Boolean>()
    /**
     * When true, index 0 of questionItems is treated as a header, not a question.
     */
    var hasHeader = false
    var job: Job? = null

    /**
     * Only the last element is checked, because the collectors only ever append the loader item at
     * the end.
     */
    fun removeLoaderItem(questionItems: ArrayList<QuestionItem>) {
        if (questionItems.size > 0 && questionItems[questionItems.size - 1].isLoaderUi) {
            questionItems.removeAt(questionItems.size - 1)
        }
    }

    fun addQuestion(questionDetail: QuestionItem) {
        (if (hasHeader) {
            // Inserting at 1 keeps the header at index 0, with the new question placed directly
            // beneath it.
            questionItems.add(1, questionDetail)
        } else {
            questionItems.add(0, questionDetail)
        })

        var count = totalCount.getValue()
        // If totalCount has no value yet, null is posted rather than 1.
        totalCount.postValue(count?.inc())

        questionListLive.postValue(questionItems)
        scrollToTop.postValue(true)
        emptyState2.postValue(false)
    }

    suspend fun handleDataAfterResponse(
        questionResponse: ArrayList<QuestionItem>,
        recordCount: Int,
        isSuccess: Boolean,
        isRefresh: Boolean
    ) {
        // Runs on Main because the setValue calls on isRefreshing and isLoading must happen on the
        // main thread.
        withContext(Dispatchers.Main) {
            if (isSuccess) {
                if (isLoadingMore) {
                    questionListLive.postValue(questionResponse)
                } else {
                    questionListLive.postValue(questionItems)
                    totalCount.postValue(recordCount)
                }
            } else {
                if (questionResponse.size > 0) {
                    if (isLoadingMore) {
                        questionListLive.postValue(questionResponse)
                    } else {
                        questionListLive.postValue(questionItems)
                        totalCount.postValue(recordCount)
                    }
                } else {
                    // Reached only when the load failed and the list is empty, so the list is
                    // shown as empty and the header is hidden.
                    hasHeader = false
                    emptyState2.postValue(true)
                    hideHeader.postValue(true)
                }
            }
            isBusy.postValue(false)
            isRefreshing.setValue(false)
            isLoading.setValue(false)
            isLoadingMore = false
        }
    }

    fun removeQuestionItemLocally(
        feedIdToRemove: String,
        clients: ArrayList<QuestionItem>?
    ) {
        var totalCount = this.totalCount.getValue()
        fun isFeedIdMatching(feedItem: QuestionItem?): Boolean {
            return feedItem?.id.equals(feedIdToRemove)
        }
        // The count drops at most once, however many items share the id.
        if (questionItems.removeIf(::isFeedIdMatching)) {
            totalCount = totalCount?.dec()
        }
        if (!clients.isNullOrEmpty()) {
            // For each client, every item whose creator first and last names both match is
            // removed, and the count drops once for each client that removed anything.
            clients.forEach { client ->
                if (questionItems.removeAll {
                        it.questionCreator.questionCreatorFirstName.equals(client.questionCreator.questionCreatorFirstName) &&
                                it.questionCreator.questionCreatorLastName.equals(client.questionCreator.questionCreatorLastName)
                    }
                ) totalCount = totalCount?.dec()
            }
        }
        questionListLive.postValue(questionItems)
        this.totalCount.postValue(totalCount)
        if (hasHeader) {
            // With a header, a size of 1 means only the header row remains; for example, [header,
            // q1] after q1 is removed.
            if (questionItems.size == 1) {
                emptyState2.postValue(true)
            }
        } else {
            if (questionItems.size <= 0) {
                emptyState2.postValue(true)
            }
        }
    }
}
