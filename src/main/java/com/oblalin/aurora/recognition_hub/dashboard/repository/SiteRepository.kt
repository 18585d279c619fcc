package com.oblalin.aurora.recognition_hub.dashboard.repository

import com.oblalin.aurora.commons.model.question.SiteSearchRequest
import com.oblalin.aurora.commons.model.site.SiteSearchCommonResponse
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/**
 * Built with the core or Zeus API service of the active server type; the site search of the
 * recognition flow is asked of the recognition service.
 */
class SiteRepository(val apiService: Any) {

    fun getSiteList(request: SiteSearchRequest) =
        resourceFlow<SiteSearchCommonResponse?> { RecognitionServices.recognitionService.searchSites(request) }
}
