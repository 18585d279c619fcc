package config

import analytics.Analytics
import appcontext.AppContextHolder

/** The app's name as the org config gives it ("appName"), else the installed label. */
fun appDisplayName(): String {
    val configured = Analytics.getString("appName")
    if (configured.isNotBlank()) return configured
    val context = AppContextHolder.instance
    return context.applicationInfo.loadLabel(context.packageManager).toString()
}
