/*
 * Turns the question search and question post calls into questionFlow flows, and each of them
 * emits one Success or Error.
 */
package com.oblalin.aurora.sfcore.questions.repo

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.mentions.MentionsResponseModel
import kotlinx.coroutines.flow.Flow

/** Posts a question and finds the questions like the title being typed. */
class WriteQuestionRepo(val service: QuestionService) {
    /**
     * Each collection sends a new search request for the term; no results are kept between calls.
     */
    fun searchQuestions(term: String): Flow<Resource<BaseResponse<MentionsResponseModel>>> =
        questionFlow { service.searchQuestions(term) }

    fun postQuestion(body: Map<String, Any?>): Flow<Resource<BaseResponse<QuestionItem>>> =
        questionFlow { service.postQuestion(body) }
}
