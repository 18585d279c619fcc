package com.oblalin.aurora.splash

import app.prefs.AppPreferences
import com.oblalin.aurora.zeus.splash.repo.SyncUpdateDataRepository
import requests.SendFcmTokenRequest

/**
 * Registers the device's push token with the zeus (type 2) server once home is reached.
 */
class BasicInfoRepository private constructor() {

    private val repository = SyncUpdateDataRepository()

    /** True when the server accepted the token. */
    suspend fun sendFCMToServerSync_AuroraHomeViewModel(force: Boolean): Boolean {
        val token = AppPreferences.getFcmToken()
        if (token.isBlank()) {
            return false
        }
        var accepted = false
        repository.sendFCMTokenToServer(SendFcmTokenRequest(token)).collect { accepted = it }
        return accepted
    }

    companion object {
        private val instance = BasicInfoRepository()

        @JvmStatic
        fun getInstant(): BasicInfoRepository = instance
    }
}
