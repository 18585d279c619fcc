package com.oblalin.aurora.recognition_hub.reward.repo

import com.oblalin.aurora.networking.api_services.RecognitionService

/** Built with the recognition service of the active server type. */
class RewardStoreRepository(val apiService: RecognitionService)
