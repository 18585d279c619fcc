package database

import android.os.AsyncTask
import app.events2.AppSettings

/**
 * Reads one stored record in the background: the stored user's e-mail (built with a UserQueryCallback)
 * or the pending help feedback (built with a FeedbackQueryCallback). The result is handed to the
 * callback when there is one, and is also the value of get().
 */
@Suppress("DEPRECATION")
class DatabaseQueryTask private constructor(
    private val userCallback: UserQueryCallback?,
    private val feedbackCallback: FeedbackQueryCallback?,
    private val feedbackQuery: Boolean
) : AsyncTask<Void, Void, Any?>() {

    constructor(callback: UserQueryCallback?) : this(callback, null, false)

    constructor(callback: FeedbackQueryCallback?) : this(null, callback, true)

    override fun doInBackground(vararg params: Void?): Any? {
        val queries = DatabaseHelper.getInstance().database.getDbQueries()
        // The stored user is the one whose people id the database was last opened for.
        return if (feedbackQuery) queries.fetchHelpFeedback()
        else queries.getUserEmail(AppSettings.mainPrefs.getString("storedPeopleId", null))
    }

    override fun onPostExecute(result: Any?) {
        if (feedbackQuery) feedbackCallback?.onFeedbackLoaded(result)
        else userCallback?.onUserLoaded(result as String?)
    }
}
