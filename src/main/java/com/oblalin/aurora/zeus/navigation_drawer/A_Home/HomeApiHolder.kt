package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import com.oblalin.aurora.sfcore.NetworkActivity

/**
 * Base of the zeus screens that call the server (help, album, account connection): the network
 * screen base with its REST services and view model factory.
 */
abstract class HomeApiHolder : NetworkActivity()
