package com.oblalin.aurora.zeus.utils

import app.prefs.UserPrefs
import com.google.firebase.messaging.FirebaseMessaging

/** Push token upkeep of the zeus app type. */
object FCMHandler {
    /** Asks the messaging service for the install's token again and stores it. */
    @JvmStatic
    fun deleteAndRegenerateToken() {
        val task = FirebaseMessaging.getInstance().getToken()
        task.addOnCompleteListener { done ->
            if (done.isSuccessful()) {
                UserPrefs.setFcmToken(done.getResult())
            }
        }
    }
}
