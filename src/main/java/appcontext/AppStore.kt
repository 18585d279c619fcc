package appcontext

import android.content.Context
import session.SessionCache

/**
 * The signed-in user's stored data: the main preferences file and the in-memory session cache,
 * both dropped on sign-out.
 */
object AppStore {

    /** Empties the user's "NextPageTokenPopular" preferences file. */
    fun clearStore() {
        AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /** Drops the values cached for the session, so the next reads start from storage. */
    fun resetStore() {
        SessionCache.clear()
    }
}
