package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import com.oblalin.aurora.sfcore.NetworkActivity

/**
 * Base of the zeus screens that call the server (help, album, account connection): the network
 * screen base with its REST services and view model factory, and the zeus unread alerts sheet.
 */
abstract class HomeApiHolder : NetworkActivity() {
    /** The unread alerts sheet with the zeus rows. */
    override val alertsSheet by lazy { com.oblalin.aurora.zeus.utils.AlertsSheet(this, 2) }
}
