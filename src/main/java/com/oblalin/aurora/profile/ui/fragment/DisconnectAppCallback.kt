package com.oblalin.aurora.profile.ui.fragment

import app.core.IntegrationRequest
import com.oblalin.aurora.commons.model.profile.apps_integration.IntegrationApps
import core.EventDispatcher

/** Confirming the disconnect dialog posts a disconnect request for the app, as connecting posts a connect one. */
class DisconnectAppCallback(val fragment: ProfileAppsFragment, val app: IntegrationApps) {
    fun disconnect() {
        val request = IntegrationRequest()
        request.connect = false
        request.appName = app.name
        if (EventDispatcher.instance == null) EventDispatcher.instance = EventDispatcher()
        EventDispatcher.instance?.post(request)
    }
}
