package helpers

import app.prefs.UserPrefs

/** The brand colour of the org as a colour int. */
fun getBrandColor(): Int = UserPrefs.getBrandColorValue()
