package com.oblalin.aurora.sfcore.expertise.repo

import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/** Built with the recognition service of the active server type. */
class ExpertiseRepository(val apiService: RecognitionService) {

    /** A page token of 0 or less asks for the first page. */
    fun getExpertiseList(query: String, nextPageToken: Int) =
        resourceFlow { apiService.getExpertiseList(query, nextPageToken.takeIf { it > 0 }) }
}
