package permissions

import app.prefs.UserPrefs

/** What the signed-in user may do in the feed. */
object PermissionUtils {
    /** Posting is open while the feed is on for the user (the org setting). */
    @JvmStatic
    fun userCanPost(): Boolean = UserPrefs.isFeedOn()
}
