/*
 * Wraps two backend calls as cold flows that each emit Loading, then either Success with the
 * response or Error carrying the exception's message and the exception. Each collection makes the
 * call again; nothing is cached.
 */
package com.oblalin.aurora.sfcore.coveo.repo

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.coveo.CoveoTokenResponse
import com.oblalin.aurora.commons.model.profile.Result
import com.oblalin.aurora.networking.api_services.ZeusApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The Coveo search token and the user's profile, from the backend. */
class CoveoRepository(private val apiService: ZeusApiService) {

    fun getCoveoTokenFlow(email: String): Flow<Resource<BaseResponse<CoveoTokenResponse>>> = flow {
        emit(Resource.Loading())
        emit(
            try {
                // The request runs only when the flow is collected, in the collector's context.
                Resource.Success(apiService.coveoToken(email))
            } catch (e: Exception) {
                Resource.Error(null, e.message, e)
            }
        )
    }

    fun getUserData(): Flow<Resource<BaseResponse<Result>>> = flow {
        emit(Resource.Loading())
        emit(
            try {
                Resource.Success(apiService.currentUserProfile())
            } catch (e: Exception) {
                Resource.Error(null, e.message, e)
            }
        )
    }
}
