package events

import app.core.ClearDatabaseEventRelay

/**
 * Gives the app's clear-database relay ([ClearDatabaseEventRelay]), created on first use; App listens on
 * it and clears the stored data.
 */
object ClearDatabaseDispatcher {
    @JvmStatic
    fun getInstance(): ClearDatabaseEventRelay {
        if (ClearDatabaseEventRelay.instance == null) {
            synchronized(ClearDatabaseEventRelay::class.java) {
                if (ClearDatabaseEventRelay.instance == null) {
                    ClearDatabaseEventRelay.instance = ClearDatabaseEventRelay()
                }
            }
        }
        return ClearDatabaseEventRelay.instance!!
    }
}
