package com.oblalin.aurora.recognition_hub.company_value.repo

import com.oblalin.aurora.networking.api_services.RecognitionService

/** Built with the recognition service of the active server type. */
class CompanyValueRepository(val apiService: RecognitionService)
