/*
 * Holds the state of the question editor: the search term, mention data, a loading flag and queued
 * one-shot events. It starts the background work for question search and for posting a question.
 * Both calls launch on the IO dispatcher through AppUtils.launchCoroutine and pass this view model
 * to the launched work. QuestionPostCollector clears loadingLiveData and fills questionEvent from
 * posting results.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.viewModel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.mentions.MentionsResponseModel
import com.oblalin.aurora.commons.model.mentions.MyMentionedUsers
import com.oblalin.aurora.commons.model.mentions.UserGroupMentions
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.sfcore.questions.repo.WriteQuestionRepo
import config.AppConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.settings2.AppUtils
import error.viewmodel.ErrorViewModel

class WriteQuestionViewModel(val writeQuestionRepo: WriteQuestionRepo) :
    ErrorViewModel(null) {
    /**
     * Replaced by the job of each new searchQuestions call.
     */
    var searchJob: Job? = null
    var searchTerm: String = ""
    val questionListLiveData = MutableLiveData<BaseResponse<MentionsResponseModel>?>()
    val mentionsLiveData = MutableLiveData<HashMap<String, MyMentionedUsers>?>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Init blocks and property initializers run in declaration order, so AppConfig.initialize()
     * runs before mentionedUsers and the event queues are created.
     */
    init {
        AppConfig.initialize()
    }

    val mentionedUsers: ArrayList<MyMentionedUsers?> =
        ArrayList<MyMentionedUsers?>()

    init {
        // instance is created but not kept
        QueuedLiveData<Throwable>()
    }

    val errorEvent2: QueuedLiveData<Throwable> = QueuedLiveData()
    /**
     * QuestionPostCollector fills this with the result item of a successful post.
     */
    val questionEvent: QueuedLiveData<QuestionItem?> = QueuedLiveData()
    fun searchQuestions(termChar: CharSequence) {
        // The term is stored before the search job is launched.
        searchTerm = termChar.toString()
        searchJob =
            AppUtils.launchCoroutine(viewModelScope, Dispatchers.IO, null, getQuestionList(this), 2)
    }

    var draftText: String = ""
    fun postQuestion(bundle: Bundle, userMentionedList: ArrayList<UserGroupMentions?>, attachments: ArrayList<File>?) {
        // Loading is raised before the request starts, so it is already set when the result clears
        // it.
        loadingLiveData.postValue(true)
        AppUtils.launchCoroutine(
            viewModelScope,
            Dispatchers.IO, null, postQuestionRequest(this, bundle, userMentionedList, attachments), 2
        )
    }
}
