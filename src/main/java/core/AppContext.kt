package core

import android.content.Context

/** The application's context for code that has no context of its own. */
object AppContext {
    @JvmStatic
    val appContext: Context
        get() = appcontext.AppContextHolder.appContext
}
