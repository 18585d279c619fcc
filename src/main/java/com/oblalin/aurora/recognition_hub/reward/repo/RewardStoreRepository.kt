/*
 * Turns each recognition service call into a cold resourceFlow. Nothing is requested until a
 * caller collects, each collection calls the server again, and the caller sees Loading, then
 * Success or Error.
 */
package com.oblalin.aurora.recognition_hub.reward.repo

import com.oblalin.aurora.commons.model.recognition.reward_store.RewardRedeemRequest
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStorePreferences
import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/** Built with the recognition service of the active server type. */
class RewardStoreRepository(val apiService: RecognitionService) {

    fun getRewardStoreCountries() = resourceFlow { apiService.getRewardStoreCountries() }

    fun getRewardStorePreferences() = resourceFlow { apiService.getRewardStorePreferences() }

    fun saveRewardStorePreferences(preferences: RewardStorePreferences) =
        resourceFlow { apiService.saveRewardStorePreferences(preferences) }

    /** Null values are left out of the query. */
    fun getRewardStoreRewards(params: Map<String, Any?>) = resourceFlow {
        // Non-null values become strings, so {size=20, query=null} is sent as {size="20"}.
        apiService.getRewardStoreRewards(params.filterValues { it != null }.mapValues { it.value.toString() })
    }

    fun getRewardStoreCategories(size: Int, skip: Int, query: String) =
        resourceFlow { apiService.getRewardStoreCategories(size, skip, query) }

    /**
     * Each collection of the returned flow sends a new redeem request.
     */
    fun redeemReward(request: RewardRedeemRequest) = resourceFlow { apiService.redeemReward(request) }

    fun resendReward(requestId: String) = resourceFlow { apiService.resendReward(requestId) }

    /**
     * Takes skip before size, the reverse order of getRewardStoreCategories.
     */
    fun getRewardOrders(skip: Int, size: Int, query: String?) =
        resourceFlow { apiService.getRewardOrders(skip, size, query) }
}
