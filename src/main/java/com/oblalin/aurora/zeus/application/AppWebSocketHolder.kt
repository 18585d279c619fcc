package com.oblalin.aurora.zeus.application

import io.reactivex.disposables.Disposable
import java.io.File

/**
 * The zeus variant's process-wide sign-out state and web-socket subscription.
 */
object AppWebSocketHolder {

    /** Set once a sign-out has started, so a second one is skipped. */
    @JvmField
    var isLoggingOut: Boolean = false

    @JvmField
    var webSocketSubscription: Disposable? = null

    /** The notification socket client. */
    @JvmField
    val webSocketClient: com.oblalin.aurora.zeus.websocket.WebSocketClient = com.oblalin.aurora.zeus.websocket.WebSocketClient()

    /** Deletes a file or a whole directory tree; true when everything was removed. */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()

    /** Signs out only when no sign-out is running and a session token exists (as ApplicationUtil). */
    @JvmStatic
    fun logoutIfSessionExpired(isRestartApplication: Boolean) {
        if (!isLoggingOut && !app.prefs.UserPrefs.getAccessToken().isBlank()) {
            clearApplicationData(false, isRestartApplication)
        }
    }

    /**
     * The zeus sign-out: the socket subscription ends, the cache, database tables and stored
     * session are cleared, and unless the session only expired the restart event is sent.
     */
    @JvmStatic
    fun clearApplicationData(isSessionExpired: Boolean, isRestartApplication: Boolean) {
        isLoggingOut = true
        webSocketSubscription?.dispose()
        webSocketSubscription = null
        val context = appcontext.AppContextHolder.instance
        context.cacheDir.listFiles()?.forEach { deleteRecursively(it) }
        database.DatabaseWriteTask(app.flags.dispatch.FlagDispatcher(28), 0).execute()
        context.getSharedPreferences("NextPageTokenPopular", 0).edit().clear().apply()
        session.SessionCache.clear()
        if (!isSessionExpired) {
            if (app.core.RestartEventRelay.instance == null) {
                synchronized(app.core.RestartEventRelay::class.java) {
                    if (app.core.RestartEventRelay.instance == null) {
                        app.core.RestartEventRelay.instance = app.core.RestartEventRelay()
                    }
                }
            }
            app.core.RestartEventRelay.instance?.dispatch(app.core.RestartApplicationModel("logout", isRestartApplication))
        }
        isLoggingOut = false
    }
}
