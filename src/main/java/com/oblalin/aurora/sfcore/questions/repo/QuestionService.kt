/*
 * Retrofit interface for the question and answer endpoints. Every call is a suspend function that
 * returns the parsed BaseResponse or throws, and questionFlow turns a throw into an Error. create
 * builds one instance with Gson parsing on the shared HTTP client.
 */
package com.oblalin.aurora.sfcore.questions.repo

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.mentions.MentionsResponseModel
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The questions-and-answers endpoints of the intranet backend. */
interface QuestionService {
    /**
     * Every map entry becomes a query parameter, so an empty map lists the questions without
     * filters.
     */
    @GET("v1/questions")
    suspend fun getQuestions(@QueryMap query: Map<String, String>): BaseResponse<QuestionListResponse>

    @GET("v1/questions/search")
    suspend fun searchQuestions(@Query("term") term: String): BaseResponse<MentionsResponseModel>

    /**
     * JvmSuppressWildcards keeps the body type a plain Map of Any, since Retrofit rejects the
     * wildcard parameter type that Kotlin would otherwise generate.
     */
    @POST("v1/questions")
    suspend fun postQuestion(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<QuestionItem>

    @GET("v1/questions/{id}")
    suspend fun getQuestion(@Path("id") id: String): BaseResponse<QuestionDetailResponse>

    @DELETE("v1/questions/{id}")
    suspend fun deleteQuestion(@Path("id") id: String): BaseResponse<Any>

    @GET("v1/questions/{id}/answers")
    suspend fun getAnswers(@Path("id") id: String, @QueryMap query: Map<String, String>): BaseResponse<QuestionListResponseOfAnswers>

    @POST("v1/questions/{id}/answers")
    suspend fun postAnswer(@Path("id") id: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Answer>

    @DELETE("v1/answers/{id}")
    suspend fun deleteAnswer(@Path("id") id: String): BaseResponse<Any>

    /**
     * The vote flag travels in the query string as true or false, not in a body.
     */
    @POST("v1/answers/{id}/vote")
    suspend fun voteAnswer(@Path("id") id: String, @Query("vote") vote: Boolean): BaseResponse<Answer>

    companion object {
        /** The service on the signed-in backend's base URL. */
        fun create(): QuestionService {
            // Retrofit requires a base URL that ends in a slash, so one is added when missing;
            // with it, v1/questions resolves under the base's last path segment instead of
            // replacing it.
            val baseUrl = helpers.UrlHelper.getBaseUrl()
            return retrofit2.Retrofit.Builder()
                .baseUrl(if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(com.oblalin.aurora.commons.utils.CommonUtils.createHttpClient())
                .build()
                .create(QuestionService::class.java)
        }
    }

    /** A page of answers and the next page's number (none on the last page). */
    class QuestionListResponseOfAnswers {
        var answers: ArrayList<Answer>? = null
        var nextPage: Int? = null
        var total: Int? = null
    }
}
