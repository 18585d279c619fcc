/*
 * Gets its repository injected by an app component built in init, so refreshRecognitionConfig can
 * be called on any new instance to start a GlobalScope coroutine that requests the recognition
 * config.
 */
package com.oblalin.aurora.recognition_hub.util

import com.oblalin.aurora.recognition_hub.dashboard.repository.RecognitionDashboardRepository
import di.AppComponent
import helpers.AppHelpers
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope

/**
 * Simple loader to refresh recognition config from the repository.
 */
class RecognitionConfigLoader {

    init {
        val component: AppComponent = com.google.firebase.messaging.g_2().buildAppComponent()
        component.inject(this)
    }

    @Inject
    lateinit var manager: RecognitionDashboardRepository

    fun refreshRecognitionConfig() {
        AppHelpers.launchCoroutine(GlobalScope, null, null, { manager.getRecognitionConfig() }, 3)
    }
}
