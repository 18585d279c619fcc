/*
 * Enum of the tracked analytics events. The constants are kept in alphabetical order, so inserting
 * one shifts the ordinals of those after it.
 */
package com.oblalin.aurora.commons.mix_panel.core

/** Product-analytics events that the app tracks. */
enum class MixPanelEvents {
    awarenessCheckShow,
    contentView,
    filePreview,
    logOut,
    loginStatus,
    newsletterOpen,
    profileView,
    search,
    themeSettings,
    themeStatus,
    tilesActions,
    tilesSuccess,
    videoStatus
}
