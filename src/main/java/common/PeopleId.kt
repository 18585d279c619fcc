package common

import app.prefs.UserPrefs

/** The signed-in user's people id, as stored at sign-in. */
fun getPeopleId(): String = UserPrefs.getPeopleId()
