package com.oblalin.aurora.profile.ui.fragment

import base.BaseFragment
import com.oblalin.aurora.commons.model.profile.apps_integration.IntegrationApps

/** The user's app integrations; a tap connects the app or asks to disconnect it (ItemClickDispatcher 1). */
class ProfileAppsFragment : BaseFragment() {
    var selectedIntegration: Pair<IntegrationApps, String>? = null
}
