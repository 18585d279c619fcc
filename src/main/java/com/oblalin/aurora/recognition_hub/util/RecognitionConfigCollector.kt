/*
 * Keeps the recognition config cache in step with the manager's flow: each successful emission
 * with data replaces the cached config, while errors and other states change nothing.
 */
package com.oblalin.aurora.recognition_hub.util

import cache.RecognitionConfigCache
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.collectLatest
import app.events2.AppSettings

suspend fun RecognitionConfigLoader.collectRecognitionConfig() {
    manager.recognitionConfigFlow().collectLatest {
        when (it) {
            is Resource.Success -> {
                it.data?.let { config ->
                    RecognitionConfigCache.config = config
                    // A null enabled flag counts as disabled, and a null rewardConfig leaves the
                    // setting untouched.
                    config.rewardConfig?.let { item -> AppSettings.setRecognitionRewardFlowEnabledFromAdmin(item.enabled ?: false) }
                }
            }
            is Resource.Error -> {
            }
            else -> {
            }
        }
    }
}
