package com.oblalin.aurora.recognition_hub.dashboard.repository

import cache.RecognitionConfigCache
import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/** The dashboard's settings: loaded into RecognitionConfigCache, or as a flow. */
class RecognitionDashboardRepository(val apiService: RecognitionService) {

    fun recognitionConfigFlow() = resourceFlow { apiService.getRecognitionConfig() }

    /** Loads the settings into RecognitionConfigCache; a failure leaves the last ones. */
    suspend fun getRecognitionConfig() {
        try {
            RecognitionConfigCache.config = apiService.getRecognitionConfig()
        } catch (e: Exception) {
        }
    }
}
