package com.oblalin.aurora.sfcore.questions.repo

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Lists the questions of a site or of a content. */
class QuestionListRepository(val service: QuestionService) {
    fun getQuestions(query: Map<String, String>): Flow<Resource<BaseResponse<QuestionListResponse>>> =
        questionFlow { service.getQuestions(query) }
}

/** One call as a flow: Success with the reply, or Error with the failure and its HTTP code. */
internal fun <T> questionFlow(call: suspend () -> T): Flow<Resource<T>> = flow {
    emit(
        try {
            Resource.Success(call())
        } catch (e: retrofit2.HttpException) {
            Resource.Error<T>(null, e.message(), e, e.code())
        } catch (e: Exception) {
            Resource.Error<T>(null, e.message, e)
        }
    )
}
