/*
 * Builds suspend blocks, each with a CoroutineScope receiver, for WriteQuestionViewModel to run.
 * The post block puts the title, description, siteId, the non-null mentions and the attachments'
 * file names into a map in that order, then sends each state of the post to QuestionPostCollector;
 * a null attachments list becomes a null entry. When an error carries no throwable, the failure
 * block makes one from the message, so errorEvent2 always gets a value.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.viewModel

import android.os.Bundle
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.mentions.UserGroupMentions
import com.oblalin.aurora.commons.model.question.QuestionItem
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Searches the questions like the term typed so far and publishes the reply. */
fun getQuestionList(viewModel: WriteQuestionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.writeQuestionRepo.searchQuestions(viewModel.searchTerm).collect {
        // Loading and error states are dropped, so a failed search leaves the last published list
        // in place.
        if (it is Resource.Success) viewModel.questionListLiveData.postValue(it.data)
    }
}

/** Posts the question that the bundle describes ("title", "description", "siteId"). */
fun postQuestionRequest(
    viewModel: WriteQuestionViewModel,
    bundle: Bundle,
    userMentionedList: ArrayList<UserGroupMentions?>,
    attachments: ArrayList<File>?
): suspend CoroutineScope.() -> Unit = {
    val body = linkedMapOf<String, Any?>(
        "title" to bundle.getString("title"),
        "description" to bundle.getString("description"),
        "siteId" to bundle.getString("siteId"),
        "mentions" to userMentionedList.filterNotNull(),
        "attachments" to attachments?.map { it.name }
    )
    viewModel.writeQuestionRepo.postQuestion(body).collect(QuestionPostCollector(viewModel))
}

/** Publishes a failed post's error. */
fun postQuestionFailure(
    viewModel: WriteQuestionViewModel,
    value: Resource.Error<BaseResponse<QuestionItem>>
): suspend CoroutineScope.() -> Unit = {
    viewModel.errorMessage.setValue(value.message)
    viewModel.errorEvent2.setValue(value.error ?: Throwable(value.message))
}

/** Publishes a post that ended without a reply. */
fun postQuestionCancelled(viewModel: WriteQuestionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.errorEvent2.setValue(CancellationException("cancelled"))
}
