/*
 * Wraps each QuestionService call in questionFlow, so every method returns a cold flow that makes
 * one request when collected and emits one Success or Error, with no Loading state.
 */
package com.oblalin.aurora.sfcore.questions.repo

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import kotlinx.coroutines.flow.Flow

/** A question, its answers, and the answer, vote and delete calls of the detail screen. */
class QuestionDetailRepository(val service: QuestionService) {
    fun getQuestion(id: String): Flow<Resource<BaseResponse<QuestionDetailResponse>>> =
        questionFlow { service.getQuestion(id) }

    fun getAnswers(id: String, request: QuestionListRequest): Flow<Resource<BaseResponse<QuestionService.QuestionListResponseOfAnswers>>> =
        questionFlow {
            // Page size, sort, filter and search keyword are always sent, but the page is added
            // only when the request has one: page 2 adds page=2, and a null page leaves the key
            // out.
            val query = linkedMapOf("pageSize" to request.pageSize.toString(), "sortBy" to request.sortBy,
                "filterType" to request.filterType, "searchKeyword" to request.searchKeyword)
            request.page?.let { query["page"] = it.toString() }
            service.getAnswers(id, query)
        }

    fun postAnswer(id: String, body: Map<String, Any?>): Flow<Resource<BaseResponse<Answer>>> =
        questionFlow { service.postAnswer(id, body) }

    fun voteAnswer(id: String, vote: Boolean): Flow<Resource<BaseResponse<Answer>>> =
        questionFlow { service.voteAnswer(id, vote) }

    fun deleteAnswer(id: String): Flow<Resource<BaseResponse<Any>>> = questionFlow { service.deleteAnswer(id) }

    fun deleteQuestion(id: String): Flow<Resource<BaseResponse<Any>>> = questionFlow { service.deleteQuestion(id) }
}
