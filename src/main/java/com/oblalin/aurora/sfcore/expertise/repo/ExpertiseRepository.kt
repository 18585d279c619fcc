package com.oblalin.aurora.sfcore.expertise.repo

import com.oblalin.aurora.networking.api_services.RecognitionService

/** Built with the recognition service of the active server type. */
class ExpertiseRepository(val apiService: RecognitionService)
