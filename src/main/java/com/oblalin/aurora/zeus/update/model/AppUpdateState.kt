package com.oblalin.aurora.zeus.update.model

/**
 * What the app does about a new version, stored as its value under "appUpdateCode".
 */
enum class AppUpdateState(val value: Int) {
    DoNothing(0),
    ForceUpdate(1)
}
