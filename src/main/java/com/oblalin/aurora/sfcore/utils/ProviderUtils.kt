package com.oblalin.aurora.sfcore.utils

import app.events2.AppSettings

/** Whether the signed-in user has connected the account of an external file provider. */
object ProviderUtils {

    /**
     * True for an intranet file (no provider) or a provider whose account the user has connected
     * (flags stored from the user profile under "hasConnected...").
     */
    @JvmStatic
    fun isConnectedProvider(provider: String?): Boolean {
        if (provider.isNullOrEmpty() || provider.equals("intranet", ignoreCase = true)) return true
        val prefs = AppSettings.prefs
        return when {
            AppUtils.isGoogleDrive(provider) -> prefs.getBoolean("hasConnectedGoogleDriveAccount", false)
            provider.equals("box", ignoreCase = true) -> prefs.getBoolean("hasConnectedBoxAccount", false)
            provider.equals("dropbox", ignoreCase = true) -> prefs.getBoolean("hasConnectedDropBoxAccount", false)
            provider.equals("onedrive", ignoreCase = true) -> prefs.getBoolean("hasConnectedOneDriveAccount", false)
            provider.equals("sharepoint", ignoreCase = true) -> AppSettings.accountPrefs.getBoolean("connectedsharePointAccount", false)
            else -> true
        }
    }
}
