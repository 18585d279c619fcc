package auth

import app.prefs.UserPrefs

/** The access token of the signed-in session. */
fun getAccessToken(): String = UserPrefs.getAccessToken()
