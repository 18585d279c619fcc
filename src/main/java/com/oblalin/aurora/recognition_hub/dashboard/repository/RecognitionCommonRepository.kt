package com.oblalin.aurora.recognition_hub.dashboard.repository

import cache.RecognitionConfigCache
import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse
import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/** The hub's settings and the user's reward wallet. */
class RecognitionCommonRepository(val apiService: RecognitionService) {

    fun getRecognitionConfig() = resourceFlow<com.oblalin.aurora.commons.model.recognition.RecognitionConfigResponse?> { apiService.getRecognitionConfig() }

    /** Fetches the wallet and keeps it in RecognitionConfigCache; a failure leaves the last one (null is returned). */
    suspend fun checkRecognitionRewardWallet(): RecognitionWalletResponse? =
        try {
            apiService.getRecognitionWallet().result?.also { RecognitionConfigCache.walletResponse = it }
        } catch (e: Exception) {
            null
        }
}
