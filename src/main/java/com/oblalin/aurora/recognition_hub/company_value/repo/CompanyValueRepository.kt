package com.oblalin.aurora.recognition_hub.company_value.repo

import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/** Built with the recognition service of the active server type. */
class CompanyValueRepository(val apiService: RecognitionService) {

    /** A page token of 0 or less asks for the first page. */
    fun getCompanyValues(query: String, nextPageToken: Int) =
        resourceFlow { apiService.getCompanyValues(query, null, nextPageToken.takeIf { it > 0 }) }

    fun getCompanyValuesFlow(sortKey: String?, nextPageToken: Int) =
        resourceFlow { apiService.getCompanyValues(null, sortKey, nextPageToken.takeIf { it > 0 }) }
}
