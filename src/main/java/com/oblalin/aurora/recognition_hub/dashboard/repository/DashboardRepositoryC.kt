package com.oblalin.aurora.recognition_hub.dashboard.repository

import com.oblalin.aurora.networking.api_services.RecognitionService

/** Built with the recognition service of the active server type. */
class DashboardRepositoryC(val apiService: RecognitionService)
