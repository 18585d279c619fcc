package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchResponse
import com.oblalin.aurora.commons.model.enterprise_search.external_search.ExternalSearchResponse
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.SmartAnswer
import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.coveo.CoveoTokenResponse
import com.oblalin.aurora.commons.model.profile.Result
import filesearch.FilesResponse
import com.oblalin.aurora.commons.model.globalsearch.TopResponse
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service of the Zeus backend; endpoints are declared here as callers use them. */
interface ZeusApiService {
    // Enterprise search (the search area).
    @POST("v1/enterprise-search")
    suspend fun enterpriseSearch(@Body request: EnterpriseRequestModel, @Query("connectorType") connectorType: String): EnterpriseSearchResponse

    @POST("v1/enterprise-search/external")
    suspend fun externalSearch(@Body request: EnterpriseRequestModel): ExternalSearchResponse

    @POST("v1/enterprise-search/smart-answer")
    suspend fun smartAnswer(@Body request: EnterpriseRequestModel): SmartAnswer

    @POST("v1/enterprise-search/smart-answer/feedback")
    suspend fun smartAnswerFeedback(@Body request: EnterpriseRequestModel): SmartAnswer

    @GET("v1/search/autocomplete")
    suspend fun autoComplete(@Query("term") term: String): BaseResponse<List<AutoCompleteSearchItem>>

    // Coveo search: the token for the user, and the user's profile.
    @GET("v1/coveo/token")
    suspend fun coveoToken(@Query("email") email: String): BaseResponse<CoveoTokenResponse>

    @GET("v1/people/me/profile")
    suspend fun currentUserProfile(): BaseResponse<Result>

    // Files of an external provider (servicenow, sharepoint) for a search text, paged.
    @GET("v1/external-files/{provider}")
    suspend fun externalFiles(
        @Path("provider") provider: String,
        @Query("term") term: String,
        @Query("nextPageToken") nextPageToken: String,
        @Query("size") size: Int
    ): FilesResponse

    // Top results of the global search.
    @GET("v1/search/top")
    suspend fun topResults(@Query("term") term: String): BaseResponse<TopResponse>
}
