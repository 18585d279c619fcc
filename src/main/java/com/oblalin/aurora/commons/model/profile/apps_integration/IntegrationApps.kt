package com.oblalin.aurora.commons.model.profile.apps_integration

import java.io.Serializable

/** An app that can be connected to the profile. */
data class IntegrationApps(
    var id: String? = null,
    var name: String? = null,
    var connected: Boolean? = null
) : Serializable {
    val isConnected: Boolean? get() = connected
}
