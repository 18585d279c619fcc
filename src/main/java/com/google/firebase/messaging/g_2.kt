package com.google.firebase.messaging

import di.ProfileComponent

/** The app's component builder (project code under a library package): c() builds the profile module's injector. */
class g_2 {
    fun c(): ProfileComponent = ProfileComponent()

    /** The helper module handed to the app injector (set before a()). */
    var b: com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils? = null

    /** The app injector (recognition loader and sheet). */
    fun a(): di.AppComponent = di.AppComponent()
}
