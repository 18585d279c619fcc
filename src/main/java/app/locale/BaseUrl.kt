package app.locale

import app.prefs.UserPrefs

/** The signed-in instance's base URL (the built-in host when signed out). */
fun getBaseUrl(): String = UserPrefs.getBaseUrl()

/** Present and not blank. */
fun String?.isNotBlankString(): Boolean = !this.isNullOrBlank()
