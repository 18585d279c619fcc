package com.oblalin.aurora.splash

import app.config.ConfigRepository
import app.prefs.AppPreferences
import requests.SendFcmTokenRequest

/**
 * Registers the device's push token with the core (type 1) server once home is reached.
 */
object FcmHelper {

    /** True when the server accepted the token; force sends it even if unchanged. */
    @JvmStatic
    suspend fun sendFcmTokenToServer_AuroraHomeViewModel(force: Boolean): Boolean {
        val token = AppPreferences.getFcmToken()
        if (token.isBlank()) {
            return false
        }
        return try {
            ConfigRepository.getInstance().apiService.sendFcmToken(SendFcmTokenRequest(token)).isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
