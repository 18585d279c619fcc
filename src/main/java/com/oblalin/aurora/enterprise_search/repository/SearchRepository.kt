package com.oblalin.aurora.enterprise_search.repository

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.auto_complete.AutoCompleteSearchItem
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchResponse
import com.oblalin.aurora.commons.model.enterprise_search.external_search.ExternalSearchResponse
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.SmartAnswer
import com.oblalin.aurora.networking.api_services.ZeusApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Built with the Zeus API service of the active server type. */
class SearchRepository(val apiService: ZeusApiService) {

    /** Emits Loading, then the answer of [call] as Success, or its failure as Error. */
    private fun <T> resource(call: suspend () -> T): Flow<Resource<T>> = flow {
        emit(Resource.Loading())
        val result = try {
            Resource.Success(call())
        } catch (e: Exception) {
            Resource.Error<T>(null, e.message, e)
        }
        emit(result)
    }

    /** Intranet results, or the results of one connector when [connectorType] is not empty. */
    fun getEnterpriseSearchData(request: EnterpriseRequestModel, connectorType: String): Flow<Resource<EnterpriseSearchResponse?>> =
        resource { apiService.enterpriseSearch(request, connectorType) }

    fun getExternalSearchData(request: EnterpriseRequestModel): Flow<Resource<ExternalSearchResponse>> =
        resource { apiService.externalSearch(request) }

    fun getFederatedSearchData(request: EnterpriseRequestModel): Flow<Resource<ExternalSearchResponse?>> =
        resource { apiService.externalSearch(request) }

    fun getSmartAnswer(request: EnterpriseRequestModel): Flow<Resource<SmartAnswer>> =
        resource { apiService.smartAnswer(request) }

    fun sendUserFeedback(request: EnterpriseRequestModel): Flow<Resource<SmartAnswer>> =
        resource { apiService.smartAnswerFeedback(request) }

    /** Workplace autocomplete suggestions for [term] (recent ones for an empty term). */
    suspend fun autoComplete(term: String): BaseResponse<List<AutoCompleteSearchItem>> = apiService.autoComplete(term)
}
