package com.oblalin.aurora.commons.interfaces

/** A screen that recolours its status bar when the app config (brand colour) changes. */
interface StatusBarColorChangeOnAppConfigEvent {
    fun changeStatusBarColorOnAppConfigChanges()
}
