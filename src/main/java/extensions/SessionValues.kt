package extensions

import app.prefs.UserPrefs
import storage.ConfigStore

/** The primary link colour of the org's branding ("#RRGGBB"), or "" when none is configured. */
fun getPrimaryLinkColor(): String = ConfigStore.getValue("primaryLinkColor")

/** Base URL that the mobile web app's scripts are loaded from. */
fun getScriptBaseUrl(): String = UserPrefs.getBaseUrlInternal()

/** Host of the files (chatter) API, ending with "/". */
fun getChatterUrl(): String = UserPrefs.getBaseUrlInternal()

fun getLoggedInUserId(): String = UserPrefs.getPeopleId()
