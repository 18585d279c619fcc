package com.google.firebase.messaging

import di.ProfileComponent

/** The app's component builder (project code under a library package): buildProfileComponent() builds the profile module's injector. */
class g_2 {
    fun buildProfileComponent(): ProfileComponent = ProfileComponent()

    /** The helper module handed to the app injector (set before buildAppComponent()). */
    var helperModule: com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils? = null

    /** The app injector (recognition loader and sheet). */
    fun buildAppComponent(): di.AppComponent = di.AppComponent()
}
