/*
 * Sends one nomination and returns its outcome directly as a Resource rather than as a flow.
 */
package com.oblalin.aurora.recognition_hub.dashboard.repository

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import com.oblalin.aurora.networking.api_services.RecognitionService

/** Posts nominations. */
class NominationRepository(val apiService: RecognitionService) {

    suspend fun postNominationAwardData(request: NominateColleagueRequest): Resource<BaseResponse<NominateColleagueRequest>> =
        try {
            Resource.Success(apiService.postNomination(request))
        } catch (e: Exception) {
            // Any exception becomes an Error with no data, carrying the exception's message and
            // the exception itself.
            Resource.Error(null, e.message, e)
        }
}
