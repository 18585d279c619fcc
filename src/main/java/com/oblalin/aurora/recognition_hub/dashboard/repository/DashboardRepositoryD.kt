package com.oblalin.aurora.recognition_hub.dashboard.repository

import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * Built with the recognition service and the core or Zeus API service of the active server type.
 */
class DashboardRepositoryD(val recognitionService: RecognitionService, val apiService: Any)
