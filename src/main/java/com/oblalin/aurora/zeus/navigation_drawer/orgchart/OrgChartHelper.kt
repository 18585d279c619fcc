package com.oblalin.aurora.zeus.navigation_drawer.orgchart

import android.app.Application
import com.google.firebase.messaging.FirebaseMessaging
import com.oblalin.aurora.sfcore.repository.common.FcmRepository
import notification.NotificationHelper

/** The zeus push helper: posts notifications and registers the device token. */
class OrgChartHelper private constructor(application: Application) : NotificationHelper(application) {

    private val fcmRepository = FcmRepository()

    /** Registers the current push token with the server (a new token or a fresh sign-in). */
    fun refresh() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) fcmRepository.registerToken(task.result)
        }
    }

    companion object {
        @Volatile
        private var instance: OrgChartHelper? = null

        @JvmStatic
        fun getInstance(application: Application): OrgChartHelper =
            instance ?: synchronized(this) { instance ?: OrgChartHelper(application).also { instance = it } }
    }
}
